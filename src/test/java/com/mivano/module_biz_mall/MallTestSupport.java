package com.mivano.module_biz_mall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_biz_login.LoginTestSupport;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Shared steps of the mall tests: the in-process stub server with a clean session, and a new
 * logged-in account (so that its cart and collection start empty).
 */
public final class MallTestSupport {

    private MallTestSupport() {
    }

    public static void setUp() {
        LoginTestSupport.setUp();
        BramerelApi.init();
    }

    /** Registers a new account through the app's API and logs it in as LoginUtils does. */
    public static TokenInfo logInNewUser() {
        String mobile = LoginTestSupport.registerByApi("abc123");
        TokenInfo token = BramerelApi.getInstance().getUserApi().login(mobile, "abc123").blockingFirst();
        LoginUtils.login(token);
        return token;
    }

    /** The product detail screen the intent opens, once it shows the server's product of that name. */
    public static ProductDetailActivity openDetail(Intent intent, String name) {
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        LoginTestSupport.waitFor("the product " + name, () -> name.equals(activity.mTvTitle.getText().toString()));
        return activity;
    }

    /** The product list the intent opens, once it holds the server's products of these names and no others. */
    public static ProductListActivity openList(Intent intent, String... names) {
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        List<String> expected = Arrays.asList(names);
        LoginTestSupport.waitFor("the products " + expected, () -> expected.equals(
                activity.mListData.stream().map(p -> p.shelfName).collect(Collectors.toList())));
        return activity;
    }
}
