/*
 * Runs the second step of changing the mobile number: the user types the new number, requests an
 * SMS code for it, and submits the code to bind that number. An SMS presenter sends the code and
 * reports a countdown, and a change-mobile presenter submits the change. Both presenters read the
 * number, the code and the request types back from this activity. On success the screen shows a
 * toast and closes.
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
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.my.ChangeMobileContract;
import com.mivano.module_baibeibase_biz.presenter.my.ChangeMobilePresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.my.GetSmsCodeContract;
import com.mivano.module_baibeibase_biz.presenter.my.GetSmsCodePresenterImpl;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.et.ClearEditText;

@Route(path = "/my/change_mobile_two")
public class ChangeMobileTwoActivity extends BramerelBaseActivity implements GetSmsCodeContract.View,
    ChangeMobileContract.View {

  @BindView(R.id.cet_mobile)
  ClearEditText mEtMobile;
  @BindView(R.id.cet_code)
  ClearEditText mEtCode;
  @BindView(R.id.tv_code_get)
  TextView mTvCode;
  /**
   * mPresenter is created only in getAppPresenter, and mPresenterChangeMobile is created on the
   * first submit.
   */
  GetSmsCodeContract.Presenter mPresenter;
  ChangeMobileContract.Presenter mPresenterChangeMobile;

  @Override
  protected int getContextView() {
    return R.layout.activity_change_mobile_two;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
  }

  /**
   * Creates the SMS presenter on the first call and reuses it afterwards; this is the only place
   * it is created.
   */
  @Nullable @Override public IAppPresenter getAppPresenter() {
    if (mPresenter == null) {
      mPresenter = new GetSmsCodePresenterImpl(this);
    }
    return mPresenter;
  }

  @Override
  protected void initDataInner(@Nullable Bundle savedInstanceState) {
  }

  /**
   * Only the change-mobile presenter is destroyed here.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPresenterChangeMobile != null) {
      mPresenterChangeMobile.destroy();
    }
  }

  @OnClick(R.id.btn_submit)
  public void onClickBtnSubmit() {
    InputMethodManagerUtils.hideSoftInput(this);
    if (mPresenterChangeMobile == null) {
      mPresenterChangeMobile = new ChangeMobilePresenterImpl(this);
    }
    mPresenterChangeMobile.changeMobile();
  }

  /**
   * Calls the SMS presenter without a null check, so getAppPresenter must have run before this
   * click or mPresenter is null.
   */
  @OnClick(R.id.tv_code_get)
  public void onClickGetCode() {
    mPresenter.sendSMSCode();
  }

  /**
   * Reads the input on each call, so every request uses whatever number is typed at that moment.
   */
  @Override public String getPhone() {
    return mEtMobile.getText().toString();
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
   * Disables the button during the countdown; onSmsCountDownFinish and onSmsFailed enable it
   * again.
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

  /**
   * Returns the same value as getPhone, so the change request uses the number typed for the SMS as
   * long as the field was not edited in between.
   */
  @Override public String getMobile() {
    return getPhone();
  }

  @Override public String getCode() {
    return mEtCode.getText().toString();
  }

  @Override public void onChangeMobileSuccess() {
    Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
    finish();
  }

  @Override
  public void onChangeMobileFailed(String errorMsg) {
    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public String getUrlType() {
    return "change_mobile";
  }

  /**
   * Uses the binding type for both sending and checking, where the first step uses verification.
   */
  @Override public String getSendSmsType() {
    return "binding";
  }

  @Override public String getType() {
    return "binding";
  }
}
