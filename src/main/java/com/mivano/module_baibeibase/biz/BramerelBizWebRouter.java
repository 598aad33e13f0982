/*
 * Static helpers for entering web-based business pages. routeToBuy checks the goods number, goods
 * price and gift-card price in that order. The first empty one shows a short toast through
 * checkNotNull and stops the call. When all three are set, it defers to LoginUtils.checkLogin,
 * which sends a signed-out user to the login page.
 */
package com.mivano.module_baibeibase.biz;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseApplication;

public class BramerelBizWebRouter {

    /**
     * 进入游戏交易
     */
    public static void routeToGame(Context context) {
        TokenInfo token = SessionManager.getDefault()
                .getUserToken();

        AppRouter.routeToWebView(context, "", null);
    }

    public static void routeToBuy(Context context, String goodsNo, String goodsPrice, String giftCardPrice) {

        /* 参数 商品编号，商品价格，礼品卡项 */
        if (!checkNotNull(goodsNo, "商品编号为空")) {
            return;
        }
        if (!checkNotNull(goodsPrice, "商品价格为空")) {
            return;
        }
        if (!checkNotNull(giftCardPrice, "礼品卡价格为空")) {
            return;
        }

        /* 登录判断 */
        if (!LoginUtils.checkLogin(context)) {
            return;
        }

        TokenInfo token = SessionManager.getDefault()
                .getUserToken();
    }

    public static boolean checkNotNull(String param, String msg) {
        // isEmpty is true for both null and a zero-length string. The toast uses the application
        // instance, so no caller context is needed.
        if (TextUtils.isEmpty(param)) {
            Toast.makeText(BramerelBaseApplication.sInstance, msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
