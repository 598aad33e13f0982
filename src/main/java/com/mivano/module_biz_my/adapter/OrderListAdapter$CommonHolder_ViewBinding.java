/*
 * Binds the order-row views shared by every order holder: order number, status, the nested product
 * list and the totals. The other order-row bindings extend this one, so these fields are filled
 * for every order row type. unbind() clears the fields and the stored holder, and a second call
 * throws.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class OrderListAdapter$CommonHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.CommonHolder target;

  @UiThread
  public OrderListAdapter$CommonHolder_ViewBinding(OrderListAdapter.CommonHolder target,
      View source) {
    this.target = target;

    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The item count view is looked up as optional, so a layout without it leaves the field null
    // instead of failing construction.
    target.mTvCountAll = Utils.findOptionalViewAsType(source, R.id.tv_count_all, "field 'mTvCountAll'", TextView.class);
    // Field names differ from ids here: tv_integral feeds mTvIntegralAll and tv_amount feeds
    // mTvAmountAll.
    target.mTvIntegralAll = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegralAll'", TextView.class);
    target.mTvAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmountAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.CommonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNo = null;
    target.mTvStatus = null;
    target.mRv = null;
    target.mTvCountAll = null;
    target.mTvIntegralAll = null;
    target.mTvAmountAll = null;
  }
}
