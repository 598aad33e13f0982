package com.mivano.module_biz_mall;

import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_biz_login.LoginTestSupport;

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
}
