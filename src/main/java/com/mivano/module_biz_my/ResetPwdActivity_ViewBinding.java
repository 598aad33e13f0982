/*
 * Binds ResetPwdActivity's title bar, four input fields and code button by id. Clicks on the code
 * button and the submit button go to onClickSendCode and onClickSubmit through debouncing
 * listeners. Both clickable views are held so unbind can remove their listeners. unbind clears
 * every field and throws if it is called twice.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View viewTvCode;

  private View viewBtnSubmit;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // The lookup root is the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.cet_mobile, "field 'mEtMobile'", ClearEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mEtCode'", ClearEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'mEtPwd'", ClearEditText.class);
    target.mEtPwdTwo = Utils.findRequiredViewAsType(source, R.id.cet_pwd_two, "field 'mEtPwdTwo'", ClearEditText.class);
    // The code button is both a field and a click target, so one untyped lookup is cast for the
    // field and reused for the listener. The submit button has no field.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClickSendCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    viewBtnSubmit = view;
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
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any later unbind call fail the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mEtPwdTwo = null;
    target.mTvCode = null;

    // Detaching the listeners drops each view's reference to the activity, held through the
    // captured target.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
