/*
 * Registration screen that collects a phone number, SMS code, password twice and an invitation
 * code. These values reach a RegisterPresenterImpl through the RegisterContract.View getters when
 * register is pressed. Agreement to the terms is stored as a "1" or "0" tag on mIvProtocol, and
 * the tag must be "1" before register reaches the presenter. The presenter drives the rest through
 * callbacks: the countdown text on the code button, whether the invitation code is required, and
 * success, which closes the screen.
 */
package com.mivano.module_biz_login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.login.RegisterContract;
import com.mivano.module_baibeibase_biz.presenter.login.RegisterPresenterImpl;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

@Route(path = "/login/register")
public class RegisterActivity extends BramerelBaseActivity implements RegisterContract.View  {

    @BindView(R2.id.tb)
    XTitleBar mTitleBar;
    @BindView(R2.id.cet_mobile)
    ClearEditText mEtMobile;
    @BindView(R2.id.cet_code)
    ClearEditText mEtCode;
    @BindView(R2.id.cet_pwd)
    ClearEditText mEtPwd;
    @BindView(R2.id.cet_pwd_again)
    ClearEditText mEtPwdAgain;
    @BindView(R2.id.cet_invitation_code)
    ClearEditText mEtInvitationCode;
    @BindView(R2.id.tv_code)
    TextView mTvCode;
    @BindView(R2.id.ll_invitation_code)
    LinearLayout mLlInviteCode;
    @BindView(R2.id.iv_protocol)
    ImageView mIvProtocol;//是否选中协议


    RegisterContract.Presenter mPresenter;

    /**
     * 是否必须输入邀请码
     */
    boolean mHasInviteCode;

    private View.OnClickListener mCodeListener = view -> Toast.makeText(this, "获取验证码", Toast.LENGTH_SHORT).show();

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // The presenter is created once and reused. onClickRegister and onClickCode call
        // mPresenter directly and depend on this having run.
        if(mPresenter == null) {
            mPresenter = new RegisterPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_register;
    }

    @Override
    protected String getTitleForStatistic() {
        return mTitleBar.getTextCentent();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        //初始化控件
        mIvProtocol.setSelected(true);
        mEtPwd.setInputModel(true);
        // The toggle decides the state from the tag, not from the selected flag set just above.
        // The tag starts unset, which reads as not agreed, so this call sets it to "1" and the
        // screen opens with the terms agreed.
        onClickSelProtocol();
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R2.id.ll_protocol_sel)
    public void onClickSelProtocol() {
        setSelIv();
    }

    @OnClick(R2.id.btn_register)
    public void onClickRegister() {
        boolean isSel = false;
        // The tag is the source of truth. A null tag or any value other than "1" (case ignored)
        // counts as not agreed. Only setSelIv writes the tag, always as a String, so the cast
        // holds.
        String status = (String)mIvProtocol.getTag();
        if(status != null && "1".equalsIgnoreCase(status)) {
            isSel = true;
        }
        if(!isSel) {
            // Returns without calling the presenter, so nothing is sent while the terms are
            // unchecked.
            Toast.makeText(this, "请同意协议！", Toast.LENGTH_SHORT).show();
            return ;
        }
        // Hides the keyboard before the request so it does not cover the resulting toast.
        InputMethodManagerUtils.hideSoftInput(this);

        mPresenter.register();
    }

    @OnClick(R2.id.tv_protocol_register)
    public void onClickProtocol() {
        // Both terms links open the same web view route with a different path resource and title.
        AppRouter.routeToWebView(this, getString(R.string.path_protocol_register), "用户服务协议");
    }

    @OnClick(R2.id.tv_protocol_private)
    public void onClickProtocolPrivate() {
        AppRouter.routeToWebView(this, getString(R.string.path_protocol_private), "隐私协议");
    }


    private void setSelIv() {
        boolean isSel = false;
        // Reads the state the same way onClickRegister does, inverts it, and writes both the
        // selected look and the tag so they stay in step. For example, tag "1" becomes "0" and the
        // image becomes unselected.
        String status = (String)mIvProtocol.getTag();
        if(status != null && "1".equalsIgnoreCase(status)) {
            isSel = true;
        }
        isSel = !isSel;
        mIvProtocol.setSelected(isSel);
        mIvProtocol.setTag(isSel ? "1" : "0");
    }

    @OnClick(R2.id.tv_code)
    public void onClickCode() {
        mPresenter.sendSMSCode();
    }

    /**
     * RegisterContract.View
     **/
    @Override
    public String getPhone() {
        // The getters return the raw field text with no trimming or checks; the presenter does any
        // validation.
        return mEtMobile.getText().toString();
    }

    @Override
    public String getPwd() {
        return mEtPwd.getText().toString();
    }

    @Override
    public String getPwdAgain() {
        return mEtPwdAgain.getText().toString();
    }

    @Override
    public String getSMSCode() {
        return mEtCode.getText().toString();
    }

    @Override
    public String getCodeInvite() {
        return mEtInvitationCode.getText().toString();
    }

    @Override
    public void onRegisterFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRegisterSuccess() {
        // finish runs right after the toast, so the toast stays visible while the screen closes.
        Toast.makeText(this, "注册成功！", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRequiredCodeInvite() {
        // Only the flag and the hint change here; the invitation row itself is not shown or
        // hidden.
        mHasInviteCode = true;
        mEtInvitationCode.setHint("请输入邀请码，必填");
    }

    @Override
    public void onNotRequiredCodeInvite() {
        mHasInviteCode = false;
        mEtInvitationCode.setHint("请输入邀请码，选填");
    }

    @Override
    public void onSmsSuccess() {
    }

    @Override
    public void onSmsFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // A failed send re-enables the button so the user can request again.
        mTvCode.setText("重新获取");
        mTvCode.setEnabled(true);
        mTvCode.setTextColor(Color.parseColor("#C00808"));
    }

    @Override
    public void onSmsCountDown(int totalSecond, String time) {
        // The button stays disabled while the countdown runs. The presenter supplies the time
        // text, and totalSecond is not read.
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
