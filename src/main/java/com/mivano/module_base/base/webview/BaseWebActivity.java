package com.mivano.module_base.base.webview;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mivano.module_base.base.BaseActivity;
import com.mivano.module_widget.R;
import com.mivano.module_widget.titlebar.XTitleBar;

/**
 * 网页Activity基类：标题栏加一个网页Fragment。
 * Extras: "url_webview" (a URL) or "html_webview" (markup); the URL wins. The title comes from
 * Intent.EXTRA_TITLE (see BaseActivity), otherwise from the page. Subclasses that use their own
 * layout must keep the ids title_bar and fl_container.
 */
public abstract class BaseWebActivity extends BaseActivity {
    public static final String EXTRA_URL = "url_webview";
    public static final String EXTRA_HTML = "html_webview";
    private static final String TAG_WEB_FRAGMENT = "web_view_fragment";

    protected XTitleBar mTitleBar;
    protected WebViewBaseFragment mWebViewFragment;

    @Override
    protected int getContextView() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mTitleBar = findViewById(R.id.title_bar);
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleBar.setTextCentent(mTitle);
        }

        // After a restore the fragment manager already holds the fragment.
        Fragment existing = mFragmentManager.findFragmentByTag(TAG_WEB_FRAGMENT);
        if (existing instanceof WebViewBaseFragment) {
            mWebViewFragment = (WebViewBaseFragment) existing;
            return;
        }
        String url = getIntent().getStringExtra(EXTRA_URL);
        String html = getIntent().getStringExtra(EXTRA_HTML);
        mWebViewFragment = !TextUtils.isEmpty(url)
                ? createWebViewFragmentByUrl(url)
                : createWebViewFragmentByHtml(html);
        mFragmentManager.beginTransaction()
                .replace(R.id.fl_container, mWebViewFragment, TAG_WEB_FRAGMENT)
                .commitNow();
    }

    protected abstract WebViewBaseFragment createWebViewFragmentByUrl(String url);

    protected abstract WebViewBaseFragment createWebViewFragmentByHtml(String html);

    /**
     * setTitle also shows the title in the title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null && title != null) {
            mTitleBar.setTextCentent(title.toString());
        }
    }

    /**
     * The page's own title, shown only when the caller gave none.
     */
    protected void onReceivedWebTitle(String title) {
        if (TextUtils.isEmpty(mTitle) && mTitleBar != null && !TextUtils.isEmpty(title)) {
            mTitleBar.setTextCentent(title);
        }
    }
}
