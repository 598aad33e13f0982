/*
 * Applies a fixed set of WebSettings to a WebView and hides both of its scroll bars; a null view
 * is ignored.
 */
package com.mivano.module_baibeibase.biz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView的通用设置：开启JS（页面和原生交互、商品详情的loadDiv都依赖它）、DOM存储，按屏幕宽度排版，
 * 字体不随系统缩放。
 */
public class WebViewSettingUtils {

    @SuppressLint("SetJavaScriptEnabled")
    public static void setWebView(Context context, WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // A wide viewport with overview mode lays a page out at its declared viewport width, then
        // zooms out to fit the screen when the content is wider.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A text zoom of 100 percent keeps page text the same size whatever the system font scale
        // is.
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The local detail template under file:///android_asset loads https images.
        settings.setAllowFileAccess(true);
        // setMixedContentMode exists from API 21; compatibility mode lets https pages load some
        // http content, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }
}
