/*
 * Looks up seven required views of a HoldListActivity by id and assigns them to its fields, then
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one searches any given root. Utils.findRequiredViewAsType fails
 * when a view is absent or has the wrong type, so the layout must contain every listed id. Each
 * binding can be unbound only once.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class HoldListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private HoldListActivity target;

  @UiThread
  public HoldListActivity_ViewBinding(HoldListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HoldListActivity_ViewBinding(HoldListActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTvAmountUsable = Utils.findRequiredViewAsType(source, R.id.tv_amount_usable, "field 'mTvAmountUsable'", TextView.class);
    target.mTvAmountHold = Utils.findRequiredViewAsType(source, R.id.tv_amount_hold, "field 'mTvAmountHold'", TextView.class);
    target.mTvAmountProfit = Utils.findRequiredViewAsType(source, R.id.tv_amount_profit, "field 'mTvAmountProfit'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty_all, "field 'mFlEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoldListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they can be collected
    // after the screen is destroyed.
    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mTvAmountUsable = null;
    target.mTvAmountHold = null;
    target.mTvAmountProfit = null;
    target.mRecyclerView = null;
    target.mFlEmpty = null;
  }
}
