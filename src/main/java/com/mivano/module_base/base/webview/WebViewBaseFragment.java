package com.mivano.module_base.base.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivano.module_base.base.AbsBaseFragment;
import com.mivano.module_widget.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页Fragment：下拉刷新包裹的WebView和顶部进度条。
 * Arguments: "url" (with an optional "referer" header) or "html". A URL wins over HTML. The back
 * key goes back in the page history first.
 */
public class WebViewBaseFragment extends AbsBaseFragment {
    public static final String ARG_URL = "url";
    public static final String ARG_HTML = "html";
    public static final String ARG_REFERER = "referer";

    protected WebView mWebView;
    protected ProgressBar mProgressBar;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * What to show; set from the arguments, replaced by loadData. Kept so that content given
     * before the view exists is loaded once it does.
     */
    protected String mUrl;
    protected String mHtml;
    protected String mReferer;
    private boolean mHasLoadData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Content given to loadData before onCreate wins over the arguments.
        if (args != null && !mHasLoadData) {
            mUrl = args.getString(ARG_URL);
            mHtml = args.getString(ARG_HTML);
            mReferer = args.getString(ARG_REFERER);
        }
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_base_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        View root = getView();
        mWebView = root.findViewById(R.id.web_view);
        mProgressBar = root.findViewById(R.id.pb);
        mSwipeRefreshLayout = root.findViewById(R.id.srl);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("UTF-8");

        mProgressBar.setMax(100);
        mProgressBar.setVisibility(enableProgressBar() ? View.VISIBLE : View.GONE);

        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (enableProgressBar() && mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseWebActivity) {
                    ((BaseWebActivity) activity).onReceivedWebTitle(title);
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // A page that never finishes loading leaves the spinner to onPageFinished of the client.
            if (mWebView != null) {
                mWebView.reload();
            }
        });
    }

    /**
     * Loads after initView, so that JavaScript interfaces that subclasses add there are present
     * for the first page.
     */
    @Override
    protected void initSubData(@Nullable Bundle savedInstanceState) {
        loadCurrent();
    }

    /**
     * 是否显示加载进度条
     */
    protected boolean enableProgressBar() {
        return true;
    }

    /**
     * The client set on the WebView in initView.
     */
    public XWebViewClient getWebViewClient() {
        return new XWebViewClient(enableProgressBar() ? mProgressBar : null, mWebView);
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Shows url when it is not empty, else html. Before the view exists the content is kept and
     * loaded by initView.
     */
    public void loadData(String url, String html) {
        mHasLoadData = true;
        // The referer belongs to the page it was given with.
        if (!TextUtils.equals(url, mUrl)) {
            mReferer = null;
        }
        mUrl = url;
        mHtml = html;
        if (mWebView != null && isViewInit) {
            loadCurrent();
        }
    }

    private void loadCurrent() {
        if (!TextUtils.isEmpty(mUrl)) {
            if (!TextUtils.isEmpty(mReferer)) {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", mReferer);
                mWebView.loadUrl(mUrl, headers);
            } else {
                mWebView.loadUrl(mUrl);
            }
        } else if (!TextUtils.isEmpty(mHtml)) {
            mWebView.loadDataWithBaseURL(null, mHtml, "text/html", "UTF-8", null);
        }
    }

    /**
     * The back key first goes back in the page history.
     */
    @Override
    public boolean onHandleBack(String tag) {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
