/*
 * Web fragment that exposes a JavaScript bridge named goal and routes link clicks by URL scheme.
 * Its factory methods store the URL, HTML or referer in the fragment's arguments under the keys
 * url, html and referer.
 */
package com.mivano.module_baibeibase.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.mivano.module_baibeibase.biz.AlipayHelper;
import com.mivano.module_base.base.webview.WebViewBaseFragment;
import com.mivano.module_base.base.webview.XWebViewClient;
import com.mivano.module_base.utils.Logger;

public class BramerelBaseWebFragment extends WebViewBaseFragment {

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Page scripts can call WebInterface's exposed methods through the global object goal.
        mWebView.addJavascriptInterface(new WebInterface(mWebView), "goal");
    }

    public static WebViewBaseFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebViewBaseFragment webViewBaseFragment = new BramerelBaseWebFragment();
        webViewBaseFragment.setArguments(args);
        return webViewBaseFragment;
    }

    /**
     * Stores its argument under the html key rather than url.
     */
    public static WebViewBaseFragment newInstanceByHtml(String url) {
        Bundle args = new Bundle();
        args.putString("html", url);
        WebViewBaseFragment webViewBaseFragment = new BramerelBaseWebFragment();
        webViewBaseFragment.setArguments(args);
        return webViewBaseFragment;
    }

    public static WebViewBaseFragment newInstance(String url, String referer) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("referer",referer);
        WebViewBaseFragment webViewBaseFragment = new BramerelBaseWebFragment();
        webViewBaseFragment.setArguments(args);
        return webViewBaseFragment;
    }

    @Override
    public XWebViewClient getWebViewClient() {
        return new XWebViewClient( enableProgressBar()?mProgressBar : null,mWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the pull-to-refresh indicator when a page finishes loading, if the layout
                // has one.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs starting with alipays: or alipay go to AlipayHelper.jump, and its result
                // decides whether the WebView treats the URL as handled.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // 跳转到支付宝
                    return new AlipayHelper().jump(mActivity, url);
                } else {
                    Logger.i("webview","!TextUtils.isEmpty(url) && url.startsWith(\"http\") = " + (!TextUtils.isEmpty(url) && url.startsWith("http")));
                    // The http prefix covers both http and https, which go to the base client. Any
                    // other scheme, such as tel:, is opened with an ACTION_VIEW intent, and if no
                    // app can handle it the failure is only logged.
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    // 跳转到外部应用
                    try {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Logger.i("webview", "no app for url = " + url);
                    }
                }
                // Returning true stops the WebView from loading non-http schemes itself, even when
                // no app opened them.
                return true;
            }
        };
    }
}
