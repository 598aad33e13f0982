/*
 * Extends the common order-row binding with the pay button of a PaymentWaitHolder. Construction
 * binds the common fields first, and unbind clears the pay field before delegating to the common
 * unbind.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class OrderListAdapter$PaymentWaitHolder_ViewBinding extends OrderListAdapter$CommonHolder_ViewBinding {
  private OrderListAdapter.PaymentWaitHolder target;

  @UiThread
  public OrderListAdapter$PaymentWaitHolder_ViewBinding(OrderListAdapter.PaymentWaitHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // The pay button uses the tv_btn_right id, the same id the deliver-wait binding uses for its
    // right button.
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_btn_right, "field 'mTvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.PaymentWaitHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPay = null;

    super.unbind();
  }
}
