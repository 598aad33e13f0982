/*
 * Settings screen that shows the app version, opens the account-safety and about-us pages, and
 * logs the user out through a logout presenter. The presenter is created on the first logout tap
 * and reports back through onLogoutSuccess or onLogoutFailed. On success the user goes to the main
 * screen on its "my" tab and this screen closes. On failure the presenter's message appears in a
 * toast and the screen stays open.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.login.LogoutContract;
import com.mivano.module_baibeibase_biz.presenter.login.LogoutPresenterImpl;
import com.mivano.module_base.utils.PackageUtils;

@Route(path = "/my/setting")
public class SettingActivity extends BramerelBaseActivity implements LogoutContract.View {

    @BindView(R2.id.tv_version)
    TextView mTvVersion;

    LogoutContract.Presenter mPresenter;

    @Override
    protected int getContextView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Runs after binding, so mTvVersion is already set; a version name of 1.2.0 shows as
        // 版本号V1.2.0.
        mTvVersion.setText(String.format("版本号V%s", PackageUtils.getVersionName()));
    }

    @OnClick(R2.id.cl_account_safety)
    public void onClickAccountSafety() {
        AppRouter.routeToMyAccountSafety(this);
    }

    @OnClick(R2.id.cl_about_us)
    public void onClickAboutUs() {
        AppRouter.routeToMyAboutUs(this);
    }


    @OnClick(R2.id.btn_logout)
    public void onClickLogOut() {
        // The presenter is built on the first logout tap and the same instance is reused on later
        // taps.
        if (mPresenter == null) {
            mPresenter = new LogoutPresenterImpl(this);
        }
        mPresenter.logout();
    }

    @Override
    public void onLogoutFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogoutSuccess() {
        AppRouter.routeToMain(this, true, AppRouter.PARAMS_TYPE_MAIN_MY);
        // Closing the screen after routing keeps it out of the back stack, so back does not return
        // to settings after logout.
        finish();
    }
}
