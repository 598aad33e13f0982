/*
 * Assigns a call bill row holder's number, time and balance text views from the row view; unbind
 * sets them back to null and can run only once.
 */
package com.mivano.module_call;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CallBillRecodeListAdapter$Holder_ViewBinding implements Unbinder {
  private CallBillRecodeListAdapter.Holder target;

  @UiThread
  public CallBillRecodeListAdapter$Holder_ViewBinding(CallBillRecodeListAdapter.Holder target,
      View source) {
    this.target = target;

    // Each call throws if the id is absent from source or is not a TextView, and the string names
    // the field in that error.
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallBillRecodeListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobile = null;
    target.mTvTime = null;
    target.mTvBalance = null;
  }
}
