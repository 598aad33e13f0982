/*
 * ButterKnife binding that finds the key, value and copy TextViews of OrderInfoItemAdapter.Holder
 * in the row view and sets them back to null on unbind. The constructor runs first, and unbind is
 * allowed once.
 */
package com.mivano.module_baibeibase_biz.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class OrderInfoItemAdapter$Holder_ViewBinding implements Unbinder {
  private OrderInfoItemAdapter.Holder target;

  @UiThread
  public OrderInfoItemAdapter$Holder_ViewBinding(OrderInfoItemAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if item_order_detail_info lacks the id or the view is not a TextView.
    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mTvKey'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoItemAdapter.Holder target = this.target;
    // Stops a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKey = null;
    target.mTvValue = null;
    target.mTvCopy = null;
  }
}
