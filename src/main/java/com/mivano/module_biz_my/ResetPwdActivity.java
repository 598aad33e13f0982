/*
 * Runs the forgot-password form in two modes chosen by the intent extra "type": 0 resets the login
 * password, and any other value resets the fund password. Fund mode also limits both password
 * fields to six digits. The activity acts as the View of a ForgetPwdContract presenter. The
 * send-code and submit buttons call into the presenter, which reads the mode, phone, code and both
 * password entries through the getters and reports back through the onSms and onResetPwd
 * callbacks. The presenter is created lazily in getAppPresenter, while the click handlers use the
 * field directly.
 */
package com.mivano.module_biz_my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.login.ForgetPwdContract;
import com.mivano.module_baibeibase_biz.presenter.login.ForgetPwdPresenterImpl;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

@Route(path = "/my/reset_pwd")
public class ResetPwdActivity extends BramerelBaseActivity implements ForgetPwdContract.View {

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
	 * Set only in getAppPresenter, so the click handlers need that call to have happened first.
	 */
	ForgetPwdContract.Presenter mPresenter;
	int mType;

	@Override
	protected int getContextView() {
		return R.layout.activity_reset_pwd;
	}

	@Override
	protected String getTitleForStatistic() {
		// Returns whichever title initDataInner set, so it reflects the mode once that method has
		// run.
		return mTitleBar.getTextCentent();
	}

	@Nullable
	@Override
	public IAppPresenter getAppPresenter() {
		if (mPresenter == null)
			mPresenter = new ForgetPwdPresenterImpl(this);
		return mPresenter;
	}

	@Override
	protected void initView(@Nullable Bundle savedInstanceState) {
	}

	@Override
	protected void initDataInner(@Nullable Bundle savedInstanceState) {
		// A missing extra defaults to 0, the login-password mode.
		mType = getIntent().getIntExtra("type", 0);//0  1

		if (mType == 0) {//忘记登陆
			mTitleBar.setTextCentent("忘记登录密码");
		} else {//忘记资金
			mTitleBar.setTextCentent("忘记资金密码");

			// In fund mode the mobile field shows a formatted, locked copy of the session user's
			// number. With no user it stays editable, and getPhone reads the typed number.
			UserInfo info = (UserInfo) SessionManager.getDefault().getUser();
			if (info != null) {
				mEtMobile.setEnabled(false);
				mEtMobile.setText(FormatUtils.formatPhone(info.getMobile()));
				mEtMobile.setClearIconVisible(false);
			}

			// setFilters replaces any existing filters and caps input at six characters. The
			// numeric password input type keeps the digits masked.
			mEtPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
			mEtPwd.setHint("请输入6位数字资金密码");
			mEtPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

			mEtPwdTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
			mEtPwdTwo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R2.id.btn_submit)
	public void onClickSubmit() {
		// Hides the keyboard, then hands validation and the request to the presenter, which pulls
		// the field values through the getters.
		InputMethodManagerUtils.hideSoftInput(this);
		mPresenter.forgetPwd();
	}

	@OnClick(R2.id.tv_code)
	public void onClickSendCode() {
		mPresenter.sendSMSCode();
	}

	@Override
	public int getType() {
		return mType;
	}

	@Override
	public String getPhone() {
		// Type 0, or fund mode with no session user, reads the typed number. Otherwise the
		// session user supplies it.
		if (mType == 0)
			return mEtMobile.getText().toString();
		UserInfo info = (UserInfo) SessionManager.getDefault().getUser();
		if (info == null)
			return mEtMobile.getText().toString();
		else
			return info.getMobile();
	}

	@Override
	public String getPwd() {
		return mEtPwd.getText().toString();
	}

	@Override
	public String getSMSCode() {
		return mEtCode.getText().toString();
	}

	@Override
	public void onSmsSuccess() {
	}

	@Override
	public void onSmsFailed(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

		// On failure the code button is enabled again so another code can be requested. The
		// countdown callback disables it while a wait runs.
		mTvCode.setText("重新获取");
		mTvCode.setEnabled(true);
		mTvCode.setTextColor(Color.parseColor("#C00808"));
	}

	@Override
	public void onSmsCountDown(int countDown, String millisUntilFinished) {
		// Shows the presenter's formatted remaining time with a suffix. The button stays disabled
		// until onSmsCountDownFinish or onSmsFailed enables it again.
		mTvCode.setText(millisUntilFinished + "后重获");
		mTvCode.setEnabled(false);
		mTvCode.setTextColor(Color.parseColor("#C00808"));
	}

	@Override
	public void onSmsCountDownFinish() {
		mTvCode.setText("重新获取");
		mTvCode.setEnabled(true);
		mTvCode.setTextColor(Color.parseColor("#C00808"));
	}

	@Override
	public String getPwdSecond() {
		return mEtPwdTwo.getText().toString();
	}

	@Override
	public void onResetPwdFailed(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResetPwdSuccess() {
		Toast.makeText(this, "密码重置成功！", Toast.LENGTH_SHORT).show();
		ResetPwdActivity.this.finish();
	}

	private View.OnClickListener mCodeListener = v -> {

		Toast.makeText(ResetPwdActivity.this, "获取验证码", Toast.LENGTH_SHORT).show();
	};

}
