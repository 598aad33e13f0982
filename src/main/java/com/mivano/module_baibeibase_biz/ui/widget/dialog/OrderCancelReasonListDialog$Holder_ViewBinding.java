/*
 * Binds the reason row's text and icon views into an OrderCancelReasonListDialog.Holder and clears
 * them again on unbind.
 */
package com.mivano.module_baibeibase_biz.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class OrderCancelReasonListDialog$Holder_ViewBinding implements Unbinder {
  private OrderCancelReasonListDialog.Holder target;

  @UiThread
  public OrderCancelReasonListDialog$Holder_ViewBinding(OrderCancelReasonListDialog.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or the view has another type,
    // so the layout must keep tv and iv.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelReasonListDialog.Holder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
    target.mIv = null;
  }
}
