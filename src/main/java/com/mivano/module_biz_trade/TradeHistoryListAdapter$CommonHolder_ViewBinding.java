/*
 * Looks up ten child views of a trade-history row by id under the source view and stores them in
 * the matching CommonHolder fields. The constructor must run before those fields are read. unbind
 * nulls the holder reference and every field, and may succeed only once.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TradeHistoryListAdapter$CommonHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private TradeHistoryListAdapter.CommonHolder target;

  @UiThread
  public TradeHistoryListAdapter$CommonHolder_ViewBinding(TradeHistoryListAdapter.CommonHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing under
    // source or the view has another type, so the layout must contain all ten ids.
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
    TradeHistoryListAdapter.CommonHolder target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields so this binding keeps no reference to the holder afterwards.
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
