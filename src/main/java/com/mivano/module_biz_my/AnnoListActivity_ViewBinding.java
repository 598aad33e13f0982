/*
 * Binds the three views of AnnoListActivity by id and clears them again. The one-argument
 * constructor uses the activity window's decor view as the search root. findRequiredViewAsType
 * throws when a view is absent or of the wrong type. unbind nulls the target first, so a second
 * call throws instead of clearing twice.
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

public class AnnoListActivity_ViewBinding implements Unbinder {
  private AnnoListActivity target;

  @UiThread public AnnoListActivity_ViewBinding(AnnoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnoListActivity_ViewBinding(AnnoListActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty_all, "field 'mFlEmpty'", FrameLayout.class);
  }

  @Override @CallSuper public void unbind() {
    AnnoListActivity target = this.target;
    // Guards against double unbinding; the target reference is dropped before the view fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFlEmpty = null;
  }
}
