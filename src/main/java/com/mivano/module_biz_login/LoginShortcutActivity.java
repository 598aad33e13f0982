/*
 * Screen for logging in with a phone number and an SMS code, opened through the router path on the
 * class. It prefills the phone field from the last saved login phone and keeps mMobileLast in step
 * with later edits. Clicks go to a LoginShortcutPresenterImpl, which reads the phone and code back
 * through getPhone and getCode. The presenter reports results through the onLogin and onSms
 * callbacks. The presenter is created lazily in getAppPresenter, and the click handlers assume
 * that call has already happened.
 */
package com.mivano.module_biz_login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.config.IBizConfig;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.login.LoginShortcutContract;
import com.mivano.module_baibeibase_biz.presenter.login.LoginShortcutPresenterImpl;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_base.utils.SharedPreferencesProxy;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

@Route(path = "/login/login_shortcut")
public class LoginShortcutActivity extends BramerelBaseActivity implements LoginShortcutContract.View {
    @BindView(R2.id.tb)
    XTitleBar mTitleBar;
    @BindView(R2.id.cet_mobile)
    ClearEditText mEtMobile;
    @BindView(R2.id.cet_code)
    EditText mEtCode;
    @BindView(R2.id.tv_code)
    TextView mTvCode;

    /**
     * getPhone reads this field, not the edit text directly.
     */
    String mMobileLast;//记住上次登录的手机

    LoginShortcutContract.Presenter mPresenter;

    @Override
    protected int getContextView() {
        return R.layout.activity_login_shortcut;
    }

    @Override
    protected String getTitleForStatistic() {
        return mTitleBar.getTextCentent();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        //初始化控件
        mMobileLast = SharedPreferencesProxy.getInstance().create(IBizConfig.class).getPhoneLoginLast();
        // An empty or missing saved phone leaves the field blank and mMobileLast empty until the
        // user types.
        if(!TextUtils.isEmpty(mMobileLast)) {
            mEtMobile.setText(FormatUtils.formatPhone(mMobileLast));
            mEtMobile.setSelection(mMobileLast.length());
        }
        // The listener is added after the prefill, so until the first edit mMobileLast holds the
        // saved value exactly as stored, not the formatted text on screen. After any edit it holds
        // the raw field text.
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mMobileLast = s.toString();
            }
        });
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // The presenter is built on the first call and reused afterwards. onClickCode and
        // onClickLogin call mPresenter directly, so they depend on this method having run.
        if(mPresenter == null) {
            mPresenter = new LoginShortcutPresenterImpl(this);
        }
        return mPresenter;
    }

    @OnClick(R2.id.tv_code)
    public void onClickCode() {
        mPresenter.sendSMSCode();
    }

    @OnClick(R2.id.btn_login)
    public void onClickLogin() {
        // The keyboard is hidden before the request so it does not cover any result the screen
        // shows.
        InputMethodManagerUtils.hideSoftInput(this);
        mPresenter.login();
    }

    /**
     * LoginShortcutContract.View
     **/
    @Override
    public String getPhone() {
        return mMobileLast;
    }

    @Override
    public String getCode() {
        return mEtCode.getText().toString();
    }

    @Override
    public void onLoginFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void onSmsSuccess() {
    }

    @Override
    public void onSmsFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // After a failed send the button is enabled again so the user can request a new code.
        mTvCode.setText("重新获取");
        mTvCode.setEnabled(true);
        mTvCode.setTextColor(Color.parseColor("#C00808"));
    }

    @Override
    public void onSmsCountDown(int totalSecond, String time) {
        // The time text comes first and the fixed suffix follows. The button stays disabled until
        // the finish or failure callback re-enables it. totalSecond is not read here.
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
