/*
 * Phone-and-password login screen acting as the View of LoginContract. The lazily created
 * presenter pulls the phone and password through the getters and reports through onLoginSuccess or
 * onLoginFailed. initView sets up the title bar's forget-password action, the password visibility
 * toggle and the last-used phone. initDataInner records "from", which changes what back navigation
 * does. Debug builds also get a hidden route to the debug page, and the presenter receives a
 * stored account history.
 */
package com.mivano.module_biz_login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.BuildConfig;
import com.mivano.module_baibeibase.config.IBizConfig;
import com.mivano.module_baibeibase.config.ILoginConfig;
import com.mivano.module_baibeibase.model.LoginAccountInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.login.LoginContract;
import com.mivano.module_baibeibase_biz.presenter.login.LoginPresenterImpl;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_base.utils.SharedPreferencesProxy;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号密码登录。入口：购物车/交易 tab、AppRouter.checkLogin、登录失效弹窗、"isLogin=1" 的路由。
 * 成功后 LoginPresenterImpl 保存 token 并清栈回到首页；标题栏右边是 "忘记密码"，底部是注册和短信登录。
 * <p>
 * "from" 非空表示是被动退出后打开的（找回登录密码后 ForgetPwdPresenterImpl 退出登录再打开这里），
 * 这时栈里的页面还是登录态的，不登录直接返回就清栈回到 "我的"。
 */
@Route(path = "/login/login")
public class LoginActivity extends BramerelBaseActivity implements LoginContract.View {

    @BindView(R2.id.tb)
    XTitleBar mTitleBar;
    @BindView(R2.id.cet_mobile)
    ClearEditText mEtMobile;
    @BindView(R2.id.cet_pwd)
    ClearEditText mEtPwd;
    @BindView(R2.id.iv_eye)
    ImageView mIvEye;
    // 图形验证码一行：接口没有图形验证码，布局里默认隐藏
    @BindView(R2.id.cet_code)
    EditText mEtCode;
    @BindView(R2.id.iv_code)
    ImageView mIvCode;

    /**
     * The click handlers call this without a null check, so getAppPresenter must have run before
     * the first click.
     */
    LoginContract.Presenter mPresenter;

    /**
     * Null or empty both mean normal back behaviour.
     */
    String mFrom;

    @Override
    protected int getContextView() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleForStatistic() {
        return mTitleBar.getTextCentent();
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new LoginPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mTitleBar.setTextRight("忘记密码");
        mTitleBar.setShowRight(true);
        // Always opens the login-page type, so the forget-password screen leaves the mobile field
        // editable.
        mTitleBar.setmTitleBarRightListener(v ->
                AppRouter.routeToForgetPwd(LoginActivity.this, AppRouter.PARAMS_TYPE_FORGETPWD_LOGIN));

        mEtPwd.withShowEyesView(mIvEye, false);

        // 记住上次登录的手机号
        String mobileLast = SharedPreferencesProxy.getInstance().create(IBizConfig.class).getPhoneLoginLast();
        if (!TextUtils.isEmpty(mobileLast)) {
            mEtMobile.setText(mobileLast);
            // Puts the cursor after the prefilled number.
            mEtMobile.setSelection(mobileLast.length());
        }
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        mFrom = getIntent().getStringExtra("from");
    }

    @OnClick(R2.id.btn_login)
    public void onClickLogin() {
        InputMethodManagerUtils.hideSoftInput(this);
        // 输入检查（空、长度）在 presenter 里，不通过时提示并不发请求
        mPresenter.login();
    }

    @OnClick(R2.id.fl_register)
    public void onClickRegister() {
        AppRouter.routeToRegister(this);
    }

    @OnClick(R2.id.fl_login_shortcut)
    public void onClickLoginShortcut() {
        AppRouter.routeToLoginShortcut(this);
    }

    /**
     * 重新输入图形验证码：清空输入
     */
    @OnClick(R2.id.tv_code)
    public void onClickCode() {
        mEtCode.setText("");
    }

    /**
     * 隐藏入口，只在调试包里打开调试页（接口地址/参数的本地调试开关）
     */
    @OnClick(R2.id.view_trade_switch)
    public void onClickTradeSwitch() {
        // In release builds the click does nothing.
        if (BuildConfig.DEBUG) {
            AppRouter.routeToDebug(this);
        }
    }

    @Override
    public void onClickLeft(View v) {
        // The title bar's back button goes through onBackPressed, so the "from" handling covers
        // both ways of leaving.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(mFrom)) {
            // 已被退出登录：返回时重建首页，"我的" 显示未登录
            AppRouter.routeToMain(this, true, AppRouter.PARAMS_TYPE_MAIN_MY);
            // Finishing after routing keeps this login screen from staying on top of the rebuilt
            // home screen.
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * LoginContract.View
     **/
    @Override
    public String getPhone() {
        // Trimmed, unlike getPwd.
        return mEtMobile.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        // Not trimmed, so spaces count as part of the password.
        return mEtPwd.getText().toString();
    }

    @Override
    public List<LoginAccountInfoModel> getLoginAccountInfoHistoryByDebug() {
        // Release builds always return an empty list and never read the stored history.
        if (!BuildConfig.DEBUG) {
            return new ArrayList<>();
        }
        List<LoginAccountInfoModel> list = SharedPreferencesProxy.getInstance().create(ILoginConfig.class).getLoginAccountHistory();
        // A null from preferences becomes an empty list, so the presenter gets a list in every
        // case.
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public void onLoginSuccess() {
        // presenter 已经清栈打开首页
        finish();
    }

    @Override
    public void onLoginFailed(String errMsg) {
        // The presenter's message is shown unchanged.
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }
}
