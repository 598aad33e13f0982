/*
 * Assigns the four text views of a trade record row to its holder's fields from the row view, and
 * clears them again on unbind.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MarketTradeRecodeListAdapter$Holder_ViewBinding implements Unbinder {
  private MarketTradeRecodeListAdapter.Holder target;

  @UiThread
  public MarketTradeRecodeListAdapter$Holder_ViewBinding(MarketTradeRecodeListAdapter.Holder target,
      View source) {
    this.target = target;

    // Lookups run in field order; a missing or wrongly typed view throws with the field's name,
    // leaving that field and every later one unset.
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketTradeRecodeListAdapter.Holder target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNo = null;
    target.mTvTime = null;
    target.mTvPrice = null;
    target.mTvCount = null;
  }
}
