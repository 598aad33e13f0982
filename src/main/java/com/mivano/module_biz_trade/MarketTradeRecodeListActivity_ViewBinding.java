/*
 * Assigns the trade record activity's refresh layout, list and empty frame from its view tree, and
 * unbind nulls those fields; the one-argument constructor searches the window's decor view.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MarketTradeRecodeListActivity_ViewBinding implements Unbinder {
  private MarketTradeRecodeListActivity target;

  @UiThread
  public MarketTradeRecodeListActivity_ViewBinding(MarketTradeRecodeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketTradeRecodeListActivity_ViewBinding(MarketTradeRecodeListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field; the
    // first missing view leaves every later field unassigned.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketTradeRecodeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFlEmpty = null;
  }
}
