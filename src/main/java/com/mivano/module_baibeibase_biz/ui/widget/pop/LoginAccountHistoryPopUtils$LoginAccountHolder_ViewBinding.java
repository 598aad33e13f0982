/*
 * Uses Butterknife's view lookup to assign the account and password TextViews of a
 * LoginAccountHolder from its item view, and clears them again when unbind is called.
 */
package com.mivano.module_baibeibase_biz.ui.widget.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class LoginAccountHistoryPopUtils$LoginAccountHolder_ViewBinding implements Unbinder {
  private LoginAccountHistoryPopUtils.LoginAccountHolder target;

  @UiThread
  public LoginAccountHistoryPopUtils$LoginAccountHolder_ViewBinding(
      LoginAccountHistoryPopUtils.LoginAccountHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name appears in that error message.
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAccountHistoryPopUtils.LoginAccountHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccount = null;
    target.mTvPwd = null;
  }
}
