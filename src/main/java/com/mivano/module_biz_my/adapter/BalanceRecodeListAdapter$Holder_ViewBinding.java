/*
 * Binds the three text views of a balance-record row holder. The constructor looks each view up by
 * id in the given row view and stores it in the holder's fields, and unbind clears those fields
 * and the stored target.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class BalanceRecodeListAdapter$Holder_ViewBinding implements Unbinder {
  private BalanceRecodeListAdapter.Holder target;

  @UiThread
  public BalanceRecodeListAdapter$Holder_ViewBinding(BalanceRecodeListAdapter.Holder target,
      View source) {
    this.target = target;

    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceRecodeListAdapter.Holder target = this.target;
    // The target is nulled just below, so a second unbind fails fast here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mTvTime = null;
    target.mTvAmount = null;
  }
}
