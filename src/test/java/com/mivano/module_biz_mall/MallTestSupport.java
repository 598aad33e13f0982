package com.mivano.module_biz_mall;

import com.mivano.module_biz_login.LoginTestSupport;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.rae.swift.session.SessionManager;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Shared steps of the mall tests: the in-process stub server, a clean session, a new logged-in
 * account (so that its cart and collection start empty), waiting on the main looper, and finding
 * a view by its text.
 */
public final class MallTestSupport {

    private MallTestSupport() {
    }

    public static void setUp() {
        StubServer.start(StubServer.PORT);
        BramerelApi.init();
        SessionManager.getDefault().clear();
        DialogShowBizHelper.isShowLogin = false;
    }

    /** Registers a new account through the app's API and logs it in as LoginUtils does. */
    public static TokenInfo logInNewUser() {
        String mobile = "136" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L);
        BramerelApi.getInstance().getSMSApi().sendSMS(mobile, "1").blockingFirst();
        String code = StubServer.lastSmsCode(mobile, "1");
        TokenInfo token = BramerelApi.getInstance().getUserApi()
                .register(mobile, code, "", "abc123", "abc123").blockingFirst();
        LoginUtils.login(token);
        return token;
    }

    /** Runs the main looper until the condition holds (answers arrive on a worker thread). */
    public static void waitFor(String what, BooleanSupplier condition) {
        LoginTestSupport.waitFor(what, condition);
    }

    public static void waitForToast(String text) {
        LoginTestSupport.waitForToast(text);
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findByText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
