/*
 * Exposes close, route and umeng to page JavaScript once an instance is registered on a WebView as
 * a JavaScript interface. The WebView's context is captured at construction. route and umeng pass
 * their JSON string to AppRouter or UMengAgentUtils on the Android main thread through a one-item
 * RxJava Observable. close finishes the hosting Activity directly.
 */
package com.mivano.module_baibeibase.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.mivano.module_baibeibase.biz.UMengAgentUtils;
import com.mivano.module_baibeibase.route.AppRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class WebInterface {
    private static final String TAG = "webView";
    /**
     * Held weakly so the bridge does not keep the WebView alive; get returns null once it has been
     * collected.
     */
    private WeakReference<WebView> mWebViewWeakReference;
    private Context mContext;

    public WebInterface(WebView webView) {
        mContext = webView.getContext();
        mWebViewWeakReference = new WeakReference<>(webView);
    }

    @Nullable
    private WebView getWebView() {
        return mWebViewWeakReference.get();
    }

    @Nullable
    private Activity getActivity() {
        // Only an Activity context can be finished; any other context type yields null, and close
        // then just logs.
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return null;
    }

    /**
     * 关闭容器
     */
    @JavascriptInterface
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        } else {
            Log.e(TAG, "close method error,  activity is null!");
        }
    }

    /**
     * 路由跳转：json string param
     */
    @JavascriptInterface
    public void route(final String param) {
        // JavaScript calls arrive on a WebView background thread, so the payload is re-emitted on
        // the main thread before routing. The hand-off is asynchronous, so route returns before
        // navigation happens.
        Observable.just(param).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String param) throws Exception {
                if (mContext != null) {
                    AppRouter.route(mContext, param);
                }
            }
        });
    }

    /**
     * @param param json string param
     */
    @JavascriptInterface
    public void umeng(final String param) {
        Observable.just(param).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String param) throws Exception {
                if (mContext != null) {
                    UMengAgentUtils.umeng(mContext, param);
                }
            }
        });
    }
}
