/*
 * Runs the first step of changing the account mobile number: it shows the current number from user
 * info, sends a verification SMS to it, and submits the entered code for checking. Three
 * presenters drive it: a user-info presenter whose result fills mUserInfo, an SMS presenter that
 * sends the code and reports a countdown, and a change-mobile presenter that checks the code. The
 * SMS and change presenters read their inputs back through getters such as getPhone, getCode and
 * the type getters. A successful check opens the second step and closes this screen.
 */
package com.mivano.module_biz_my;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.my.ChangeMobileContract;
import com.mivano.module_baibeibase_biz.presenter.my.ChangeMobilePresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.my.GetSmsCodeContract;
import com.mivano.module_baibeibase_biz.presenter.my.GetSmsCodePresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.user.UserInfoContract;
import com.mivano.module_baibeibase_biz.presenter.user.UserInfoPresenterImpl;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.et.ClearEditText;

@Route(path = "/my/change_mobile_one")
public class ChangeMobileOneActivity extends BramerelBaseActivity implements GetSmsCodeContract.View,
    UserInfoContract.View, ChangeMobileContract.View {

  @BindView(R.id.tv_mobile)
  TextView mTvMobile;
  @BindView(R.id.tv_code_get)
  TextView mTvCode;
  @BindView(R.id.cet_code)
  ClearEditText mEtCode;

  GetSmsCodeContract.Presenter mPresenter;
  ChangeMobileContract.Presenter mPresenterCheckCode;

  UserInfoContract.Presenter mPresenterUserInfo;
  /**
   * Set only by a non-null user-info result; until then the phone getters return an empty string.
   */
  UserInfo mUserInfo;

  @Override
  protected int getContextView() {
    return R.layout.activity_change_mobile_one;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {

  }

  /**
   * Creates the user-info presenter on the first call and returns the same instance afterwards.
   */
  @Nullable
  @Override public IAppPresenter getAppPresenter() {
    if (mPresenterUserInfo == null) {
      mPresenterUserInfo = new UserInfoPresenterImpl(this);
    }
    return mPresenterUserInfo;
  }

  @Override
  protected void initDataInner(@Nullable Bundle savedInstanceState) {
  }

  /**
   * Destroys the two click-created presenters only if they exist, since each is built lazily on
   * its first click.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.destroy();
    }
    if (mPresenterCheckCode != null) {
      mPresenterCheckCode.destroy();
    }
  }

  @OnClick(R.id.btn_submit)
  public void onClickBtnSubmit() {
    // Hides the keyboard before submitting, and reuses one change-mobile presenter across repeated
    // submits.
    InputMethodManagerUtils.hideSoftInput(this);
    if (mPresenterCheckCode == null) {
      mPresenterCheckCode = new ChangeMobilePresenterImpl(this);
    }
    mPresenterCheckCode.changeMobile();
  }

  @OnClick(R.id.tv_code_get)
  public void onClickGetCode() {
    if (mPresenter == null) {
      mPresenter = new GetSmsCodePresenterImpl(this);
    }
    mPresenter.sendSMSCode();
  }

  /**
   * Returns the number from the loaded user info rather than from any input, so the code goes to
   * the current number; before user info arrives this is empty.
   */
  @Override public String getPhone() {
    return mUserInfo != null ? mUserInfo.getMobile() : "";
  }

  @Override public void onSmsSuccess() {
  }

  @Override public void onSmsFailed(String errorMsg) {
    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    mTvCode.setText("重新获取");
    mTvCode.setEnabled(true);
    mTvCode.setTextColor(Color.parseColor("#C00808"));
  }

  /**
   * Shows the remaining time plus a retry suffix and disables the button, so no new code can be
   * requested until onSmsCountDownFinish or onSmsFailed enables it again.
   */
  @Override public void onSmsCountDown(int date, String dateFormat) {
    mTvCode.setText(dateFormat + "后重获");
    mTvCode.setEnabled(false);
    mTvCode.setTextColor(Color.parseColor("#C00808"));
  }

  @Override public void onSmsCountDownFinish() {
    mTvCode.setText("重新获取");
    mTvCode.setEnabled(true);
    mTvCode.setTextColor(Color.parseColor("#C00808"));
  }

  @Override
  public void onGetUserInfoFailed(String errorMsg) {
    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onGetUserInfoSuccess(UserInfo info) {
    // A null result leaves the previous mUserInfo and the shown number unchanged.
    if (info == null) {
      return;
    }
    mUserInfo = info;
    mTvMobile.setText(FormatUtils.formatPhone(info.getMobile()));
  }

  /**
   * Returns the same number as getPhone, so the code check uses the number the SMS was sent to.
   */
  @Override public String getMobile() {
    return getPhone();
  }

  @Override public String getCode() {
    return mEtCode.getText().toString();
  }

  /**
   * Opens the second step before finishing, so the user lands on the new-number screen.
   */
  @Override
  public void onChangeMobileSuccess() {
    AppRouter.routeToMyChangeMobileTwo(this);
    finish();
  }

  @Override
  public void onChangeMobileFailed(String errorMsg) {
    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
  }

  /**
   * The presenters read these values to choose the request. This step uses the verification type
   * for both sending and checking, while the second step uses binding.
   */
  @Override public String getUrlType() {
    return "change_mobile";
  }

  @Override public String getSendSmsType() {
    return "verification";
  }

  @Override public String getType() {
    return "verification";
  }
}
