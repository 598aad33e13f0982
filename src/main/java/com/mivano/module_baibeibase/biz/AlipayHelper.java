package com.mivano.module_baibeibase.biz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mivano.module_base.utils.Logger;

/**
 * 网页里的支付宝链接（alipays:// 等）交给支付宝客户端打开。
 */
public class AlipayHelper {

    /**
     * Starts the app that handles the link and returns true. Returns false when there is no
     * activity, no link or no app for it, so the WebView's own handling of the URL applies.
     */
    public boolean jump(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.w("webview", "no app for alipay url: " + url);
            return false;
        }
    }
}
