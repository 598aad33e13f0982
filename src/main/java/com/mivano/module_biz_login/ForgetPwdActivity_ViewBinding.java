/*
 * Connects ForgetPwdActivity's views and click handlers for ButterKnife. The constructor looks up
 * each required view in source, assigns it to the activity's fields and attaches debounced
 * listeners to the send-code and submit views. unbind reverses this. The clicked views are also
 * kept here, so their listeners can be detached after the activity's fields are nulled.
 */
package com.mivano.module_biz_login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

/**
 * Binds ForgetPwdActivity's title bar, inputs and code button, plus the send-code and submit
 * clicks. unbind() may run only once.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View codeView;

  private View submitView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The single-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The message
    // names the field that failed.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.cet_mobile, "field 'mEtMobile'", ClearEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mEtCode'", ClearEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'mEtPwd'", ClearEditText.class);
    target.mEtPwdTwo = Utils.findRequiredViewAsType(source, R.id.cet_pwd_two, "field 'mEtPwdTwo'", ClearEditText.class);
    // tv_code is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClickSendCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    codeView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap sends at most one code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendCode();
      }
    });
    // btn_submit is only a click target and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the exception above.
    this.target = null;

    target.mTitleBar = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mEtPwdTwo = null;
    target.mTvCode = null;

    // Removing the listeners drops the views' references to the activity.
    codeView.setOnClickListener(null);
    codeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
