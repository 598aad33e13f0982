/*
 * Toggles an optional progress bar around each page load and sends links with non-web schemes to
 * other apps through an ACTION_VIEW intent. The constructor reads the hosting Activity and a
 * SwipeRefreshLayout parent once, from the WebView it is given. The parent is therefore only found
 * if the WebView already sits in its layout when the client is built, as it does when
 * WebViewBaseFragment builds the client in initView. shouldOverrideUrlLoading prefers that
 * Activity as the context that starts the intent.
 */
package com.mivano.module_base.base.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * WebViewClient基类：页面加载时显示进度条，结束时隐藏；http(s)链接留在WebView内打开，
 * 其他协议（tel:、mailto:、第三方应用）交给系统。
 */
public class XWebViewClient extends WebViewClient {
    /**
     * 进度条，为null时不显示进度
     */
    @Nullable
    protected ProgressBar mProgressBar;
    protected WebView mWebView;
    /**
     * WebView所在的Activity；WebView不是用Activity创建时为null
     */
    @Nullable
    protected Activity mActivity;
    /**
     * 包裹WebView的下拉刷新控件；WebView的父控件不是SwipeRefreshLayout时为null
     */
    @Nullable
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * A null webView leaves mActivity and mSwipeRefreshLayout null, and shouldOverrideUrlLoading
     * then falls back to the loading view's own context.
     */
    public XWebViewClient(@Nullable ProgressBar progressBar, WebView webView) {
        mProgressBar = progressBar;
        mWebView = webView;
        if (webView != null) {
            mActivity = findActivity(webView.getContext());
            ViewParent parent = webView.getParent();
            if (parent instanceof SwipeRefreshLayout) {
                mSwipeRefreshLayout = (SwipeRefreshLayout) parent;
            }
        }
    }

    @Nullable
    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up: a ContextThemeWrapper around
        // an Activity yields that Activity, while an application context ends at a base that is
        // not a wrapper and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The bar is shown again on each page start, including reloads and redirects.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * http and https stay in the WebView (false). Any other scheme goes to the app that handles
     * it (true); with none it also stays in the WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // An empty url is treated like a web link and left to the WebView.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // Starting from an Activity needs no new task; any other context gets
        // FLAG_ACTIVITY_NEW_TASK below, which starting an activity from outside an Activity
        // requires.
        Context context = mActivity != null ? mActivity : view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // With no app for the scheme, false lets the WebView handle the url itself.
            return false;
        }
    }
}
