/*
 * Web screen at the router path /base/webview. It supplies BramerelBaseWebFragment for URL or HTML
 * content, wires the title bar, and closes itself when a WeChatPaySuccessEvent arrives on the
 * event bus. It registers with EventBus in initView and unregisters in onDestroy.
 */
package com.mivano.module_baibeibase.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.event.WeChatPaySuccessEvent;
import com.mivano.module_base.base.webview.BaseWebActivity;
import com.mivano.module_base.base.webview.WebViewBaseFragment;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_widget.titlebar.XTitleBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * web界面的Activity
 */
@Route(path = "/base/webview")
public class BramerelBaseWebActivity extends BaseWebActivity {

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // This registration and the unregister in onDestroy must stay paired, or the bus keeps a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        super.initView(savedInstanceState);
        mTitleBar.setmTitleBarLeftListener(new XTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeftListener(View v) {
                onBackPressed();
            }
        });
        mTitleBar.setTextRight("点击");
        mTitleBar.setShowRight(true);
        mTitleBar.setmTitleBarRightListener(new XTitleBar.TitleBarRightListener() {
            @Override
            public void onClickTitleRightListener(View v) {
                // The right button only logs the current page title of the hosted web view.
                Logger.d("webview","mWebViewFragment.getWebView().getTitle() = " + mWebViewFragment.getWebView().getTitle());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session resume and pause are reported here directly, since this class extends
        // BaseWebActivity rather than BramerelBaseActivity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected WebViewBaseFragment createWebViewFragmentByUrl(String url) {
        return BramerelBaseWebFragment.newInstance(url);
    }

    @Override
    protected WebViewBaseFragment createWebViewFragmentByHtml(String html) {
        return BramerelBaseWebFragment.newInstanceByHtml(html);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvnetWeChatPaySuccess(WeChatPaySuccessEvent event) {
        finish();
    }
}
