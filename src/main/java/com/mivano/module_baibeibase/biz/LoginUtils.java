/*
 * Manages the session token. login stores the token in SessionManager and saves its mobile number
 * as the last login phone. logout clears the session and all WebView cookies. checkLogin reports
 * whether a token exists and opens the login page when none does.
 */
package com.mivano.module_baibeibase.biz;

import android.content.Context;
import android.webkit.CookieManager;

import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.config.IBizConfig;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_base.utils.SharedPreferencesProxy;

public class LoginUtils {

    public static void login(TokenInfo token) {
        // A null token is ignored, which leaves any existing session untouched.
        if(token == null) {
            return;
        }
        SessionManager.getDefault().setUserToken(token);
        SharedPreferencesProxy.getInstance().create(IBizConfig.class).setPhoneLoginLast(token.getMobile());
    }

    public static void logout() {
        SessionManager.getDefault().clear();
        // Clearing cookies as well as the session means WebView pages also lose the old login.
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * 登录判断
     * @param context
     * @return 是否已登录
     */
    public static boolean checkLogin(Context context) {
        TokenInfo token = SessionManager.getDefault().getUserToken();
        if(token == null) {
            AppRouter.routeToLogin(context);
            return false;
        }
        return true;
    }
}
