/*
 * Connects a CommonTradeListAdapter.CommonHolder to the views of one row. The constructor looks up
 * ten child views of the row by id and stores each one in the matching holder field. unbind sets
 * those fields back to null. The binding keeps the holder in target from construction until
 * unbind, which can run only once.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommonTradeListAdapter$CommonHolder_ViewBinding implements Unbinder {
  private CommonTradeListAdapter.CommonHolder target;

  @UiThread
  public CommonTradeListAdapter$CommonHolder_ViewBinding(CommonTradeListAdapter.CommonHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or if the view is not of the given
    // class; the quoted text names the field in that error.
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTradeListAdapter.CommonHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNo = null;
    target.mTvTime = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTvCode = null;
    target.mTvStatus = null;
    target.mTvFlag = null;
    target.mTvPrice = null;
    target.mTvCount = null;
    target.mTvAmount = null;
  }
}
