/*
 * Extends the common order-row binding with the left and right button views of a
 * DeliverWaitHolder.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class OrderListAdapter$DeliverWaitHolder_ViewBinding extends OrderListAdapter$CommonHolder_ViewBinding {
  private OrderListAdapter.DeliverWaitHolder target;

  @UiThread
  public OrderListAdapter$DeliverWaitHolder_ViewBinding(OrderListAdapter.DeliverWaitHolder target,
      View source) {
    // The common fields are bound first through super, then the two button fields; a missing
    // button id makes construction fail.
    super(target, source);
    this.target = target;

    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_btn_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_btn_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.DeliverWaitHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvRight = null;

    // This level's own fields are cleared first, then super.unbind() clears the common fields;
    // each level keeps its own target reference.
    super.unbind();
  }
}
