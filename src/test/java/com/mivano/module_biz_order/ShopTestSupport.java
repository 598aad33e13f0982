package com.mivano.module_biz_order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_biz_login.LoginTestSupport;
import com.rae.swift.session.SessionManager;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

/**
 * Shared steps of the cart, order, payment and address tests: the in-process stub server back at
 * its seed (user 13800000001 has two valid cart lines, one off-shelf line and a default address;
 * balance 5000.00, 800 mall points, fund password 123456), a login as LoginUtils does it, and the
 * dialog a screen shows.
 */
public final class ShopTestSupport {

    public static final String USER = "13800000001";
    /** Seed account without a fund password. */
    public static final String USER_NO_FUND_PWD = "13900000002";

    private ShopTestSupport() {
    }

    public static void setUp(String mobile) {
        StubServer.start(StubServer.PORT);
        StubServer.reset();
        BramerelApi.init();
        SessionManager.getDefault().clear();
        DialogShowBizHelper.isShowLogin = false;
        LoginUtils.login(BramerelApi.getInstance().getUserApi().login(mobile, "abc123").blockingFirst());
    }

    public static List<ResProductModel> cart(String status) {
        return BramerelApi.getInstance().getShopCartApi().getProductList(status).blockingFirst();
    }

    /** The root view of the newest showing dialog once it shows the text. */
    public static View dialogShowing(String text) {
        AtomicReference<View> root = new AtomicReference<>();
        LoginTestSupport.waitFor("a dialog with \"" + text + "\"", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && LoginTestSupport.findByText(d.getWindow().getDecorView(), text) != null) {
                root.set(d.getWindow().getDecorView());
                return true;
            }
            return false;
        });
        return root.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
