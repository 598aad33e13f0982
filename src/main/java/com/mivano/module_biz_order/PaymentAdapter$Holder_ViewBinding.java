/*
 * Finds the icon, name and selection-marker views inside one payment row and assigns them to the
 * holder's fields; unbind clears those fields again.
 */
package com.mivano.module_biz_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentAdapter$Holder_ViewBinding implements Unbinder {
  private PaymentAdapter.Holder target;

  /**
   * source is the row's item view; a missing id fails here at lookup time rather than on first
   * use.
   */
  @UiThread
  public PaymentAdapter$Holder_ViewBinding(PaymentAdapter.Holder target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'mIvSel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAdapter.Holder target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
    target.mIvSel = null;
  }
}
