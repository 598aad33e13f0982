/*
 * Shows the app version and waits for the config presenter to report success or failure. Either
 * outcome leads to jump(), which opens the guide or the main screen once and then finishes. The
 * presenter is created lazily in getAppPresenter with this activity as its view. Back presses are
 * ignored, so the splash ends only through jump().
 */
package com.mivano.baibeishiyimall.home;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.config.IAppConfig;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.config.ConfigContract;
import com.mivano.module_baibeibase_biz.presenter.config.ConfigPresenterImpl;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_base.utils.PackageUtils;
import com.mivano.module_base.utils.SharedPreferencesProxy;

/**
 * 启动页：拉取应用配置和交易配置（AppConfig），然后首次启动进引导页，否则进首页。
 * 配置请求失败时照常往下走，AppConfig 使用上次保存的配置或默认值。
 */
@Route(path = "/home/splish")
public class SplishActivity extends BramerelBaseActivity implements ConfigContract.View {

    ConfigContract.Presenter mPresenter;

    /**
     * The app config answers once, success or failure; this keeps a late second answer from
     * opening the next page twice.
     */
    private boolean mIsJumped;

    /**
     * Creates the presenter on the first call and returns the same instance on every later call.
     */
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new ConfigPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_splish;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        TextView tvVersion = findViewById(R.id.tv_version);
        // Prefixes the package version name with "V".
        tvVersion.setText(String.format("V%s", PackageUtils.getVersionName()));
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // requestData() starts the presenter: app config and trade config are requested together.
    }

    @Override
    public void onConfigSuccess() {
        jump();
    }

    @Override
    public void onConfigFailed(String errMsg) {
        Logger.e("splish", "获取应用配置失败：" + errMsg);
        // A failure still moves on, so a network error cannot leave the user stuck on the splash.
        jump();
    }

    /**
     * 首次启动（引导页版本未看过）进引导页，否则进首页
     */
    private void jump() {
        // isFinishing also blocks routing once the activity has started to close.
        if (mIsJumped || isFinishing()) {
            return;
        }
        mIsJumped = true;
        IAppConfig appConfig = SharedPreferencesProxy.getInstance().create(IAppConfig.class);
        // With GUIDE_VERSION at 1, a saved value of 0 or less opens the guide, and 1 or more opens
        // the main screen.
        if (appConfig.getGuideVersion() < GuideActivity.GUIDE_VERSION) {
            AppRouter.routeToGuide(this);
        } else {
            AppRouter.routeToMain(this);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // 启动页不响应返回键，等配置返回后自动跳转
    }

    @Override
    protected boolean isShowPopupWindow() {
        return false;
    }

    @Override
    protected boolean isStatisticActivity() {
        return false;
    }
}
