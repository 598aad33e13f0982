/*
 * ButterKnife binding for OrderSubmitHolder, which has only key and value TextViews and no copy
 * view. It sets both fields from the row view and clears them on unbind.
 */
package com.mivano.module_baibeibase_biz.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class OrderInfoItemAdapter$OrderSubmitHolder_ViewBinding implements Unbinder {
  private OrderInfoItemAdapter.OrderSubmitHolder target;

  @UiThread
  public OrderInfoItemAdapter$OrderSubmitHolder_ViewBinding(
      OrderInfoItemAdapter.OrderSubmitHolder target, View source) {
    this.target = target;

    // Required lookups throw if item_order_submit_info lacks tv_key or tv_value, or if either is
    // not a TextView.
    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mTvKey'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoItemAdapter.OrderSubmitHolder target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKey = null;
    target.mTvValue = null;
  }
}
