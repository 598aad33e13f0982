/*
 * Resets a password after SMS verification, acting as the passive View of ForgetPwdContract. The
 * presenter, created on first getAppPresenter, pulls the type, phone, code and both password
 * entries through the getters and reports back through the on* callbacks. initDataInner reads the
 * "type" extra. For every type except the login-page one, it prefills and locks the mobile field
 * from the session, and for the fund-password type it also reconfigures both password inputs. The
 * send-code button's text, enabled state and colour are set only by the SMS callbacks.
 */
package com.mivano.module_biz_login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.ForgetPwdLoginByLoggedEvent;
import com.mivano.module_baibeibase_biz.presenter.login.ForgetPwdContract;
import com.mivano.module_baibeibase_biz.presenter.login.ForgetPwdPresenterImpl;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码，短信验证后重设。"type"（AppRouter.PARAMS_TYPE_FORGETPWD_*）：
 * 0 登录页的忘记登录密码（手机号自己输入）；1 忘记资金密码；2 已登录时忘记登录密码。
 * 1 和 2 用当前账号的手机号，输入框锁定；2 成功后 presenter 退出登录并打开登录页。
 */
@Route(path = "/login/forget_pwd")
public class ForgetPwdActivity extends BramerelBaseActivity implements ForgetPwdContract.View {

    /**
     * Bound by ForgetPwdActivity_ViewBinding using the R2 ids.
     */
    @BindView(R2.id.tb)
    XTitleBar mTitleBar;
    @BindView(R2.id.cet_mobile)
    ClearEditText mEtMobile;
    @BindView(R2.id.cet_code)
    ClearEditText mEtCode;
    @BindView(R2.id.cet_pwd)
    ClearEditText mEtPwd;
    @BindView(R2.id.cet_pwd_two)
    ClearEditText mEtPwdTwo;
    @BindView(R2.id.tv_code)
    TextView mTvCode;

    /**
     * The click handlers call this without a null check, so getAppPresenter must have run before
     * the first click.
     */
    ForgetPwdContract.Presenter mPresenter;

    /**
     * One of the AppRouter.PARAMS_TYPE_FORGETPWD_* values, read once in initDataInner.
     */
    int mType;

    /**
     * 类型 1、2 时当前账号的手机号；没有登录信息时为 null，手机号照常输入
     */
    String mSessionMobile;

    @Override
    protected int getContextView() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected String getTitleForStatistic() {
        // Returns whichever title initDataInner put on the title bar.
        return mTitleBar.getTextCentent();
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new ForgetPwdPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // A missing extra is treated as the login-page case.
        mType = getIntent().getIntExtra("type", AppRouter.PARAMS_TYPE_FORGETPWD_LOGIN);

        // The early return leaves mSessionMobile null and the mobile field editable, so getPhone
        // reads what the user types.
        if (mType == AppRouter.PARAMS_TYPE_FORGETPWD_LOGIN) {
            mTitleBar.setTextCentent("忘记登录密码");
            return;
        }

        mSessionMobile = getSessionMobile();
        if (!TextUtils.isEmpty(mSessionMobile)) {
            // The field shows the formatted number, but getPhone returns mSessionMobile itself, so
            // the display formatting never reaches the presenter.
            mEtMobile.setText(FormatUtils.formatPhone(mSessionMobile));
            // Disabling the field and hiding the clear icon keeps the locked number from being
            // edited.
            mEtMobile.setEnabled(false);
            mEtMobile.setClearIconVisible(false);
        }

        if (mType == AppRouter.PARAMS_TYPE_FORGETPWD_PROPERTY) {
            mTitleBar.setTextCentent("忘记资金密码");
            // 资金密码是6位数字
            mEtPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            mEtPwd.setHint("请输入6位数字资金密码");
            // Number class with the password variation gives a numeric keypad and masked input.
            // Together with the length filter, this limits entries to digits.
            mEtPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // The confirm field gets the same limits so both entries can match.
            mEtPwdTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            mEtPwdTwo.setHint("请再次输入资金密码");
            mEtPwdTwo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            mTitleBar.setTextCentent("忘记登录密码");
        }
    }

    /**
     * 会话里的用户（"我的" 加载过）或登录凭证里的手机号
     */
    private static String getSessionMobile() {
        // The user object takes precedence. The token is the fallback, and null is returned when
        // neither holds a mobile.
        UserInfo user = SessionManager.getDefault().getUser();
        if (user != null && !TextUtils.isEmpty(user.getMobile())) {
            return user.getMobile();
        }
        TokenInfo token = SessionManager.getDefault().getUserToken();
        return token == null ? null : token.getMobile();
    }

    @OnClick(R2.id.tv_code)
    public void onClickSendCode() {
        // The presenter reads the phone itself through getPhone.
        mPresenter.sendSMSCode();
    }

    @OnClick(R2.id.btn_submit)
    public void onClickSubmit() {
        // The keyboard is hidden before the presenter validates the inputs and sends the request.
        InputMethodManagerUtils.hideSoftInput(this);
        mPresenter.forgetPwd();
    }

    /**
     * ForgetPwdContract.View
     **/
    @Override
    public int getType() {
        return mType;
    }

    @Override
    public String getPhone() {
        // The locked session number wins over the field. Typed text is trimmed.
        if (!TextUtils.isEmpty(mSessionMobile)) {
            return mSessionMobile;
        }
        return mEtMobile.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        // Passwords are not trimmed, so leading or trailing spaces count as part of them.
        return mEtPwd.getText().toString();
    }

    @Override
    public String getPwdSecond() {
        return mEtPwdTwo.getText().toString();
    }

    @Override
    public String getSMSCode() {
        return mEtCode.getText().toString().trim();
    }

    @Override
    public void onResetPwdSuccess() {
        Toast.makeText(this, "密码重置成功！", Toast.LENGTH_SHORT).show();
        // Only the logged-in type posts the event. Every type closes the screen below.
        if (mType == AppRouter.PARAMS_TYPE_FORGETPWD_LOGIN_BY_LOGGED) {
            // 已退出登录，通知登录态下的页面
            EventBus.getDefault().post(new ForgetPwdLoginByLoggedEvent());
        }
        finish();
    }

    @Override
    public void onResetPwdFailed(String errMsg) {
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty: the button state is driven by onSmsCountDown, onSmsCountDownFinish and
     * onSmsFailed.
     */
    @Override
    public void onSmsSuccess() {
    }

    @Override
    public void onSmsFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Re-enabled so the user can request another code after a failure.
        mTvCode.setText("重新获取");
        mTvCode.setEnabled(true);
        mTvCode.setTextColor(Color.parseColor("#C00808"));
    }

    @Override
    public void onSmsCountDown(int totalSecond, String time) {
        // The time string is shown as given with the suffix appended. The button stays disabled
        // until the countdown finishes or sending fails.
        mTvCode.setText(time + "后重获");
        mTvCode.setEnabled(false);
        mTvCode.setTextColor(Color.parseColor("#C00808"));
    }

    @Override
    public void onSmsCountDownFinish() {
        mTvCode.setText("重新获取");
        mTvCode.setEnabled(true);
        mTvCode.setTextColor(Color.parseColor("#C00808"));
    }
}
