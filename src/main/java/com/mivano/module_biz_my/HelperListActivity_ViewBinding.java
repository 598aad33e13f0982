/*
 * Binds HelperListActivity's swipe-refresh layout, recycler view and empty-state frame from a root
 * view into the activity's fields, and clears them again on unbind.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelperListActivity_ViewBinding implements Unbinder {
  private HelperListActivity target;

  @UiThread
  public HelperListActivity_ViewBinding(HelperListActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperListActivity_ViewBinding(HelperListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty_all, "field 'mFlEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperListActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFlEmpty = null;
  }
}
