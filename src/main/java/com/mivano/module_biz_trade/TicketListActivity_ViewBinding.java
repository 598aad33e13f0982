/*
 * Binds TicketListActivity's refresh layout, recycler view, empty placeholder and submit frame,
 * and wires a debounced click on the submit frame to onClickSubmit. The submit frame serves as
 * both a field and a click target, so it is looked up once and then cast. unbind nulls the fields
 * and detaches the listener, and calling it twice throws.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TicketListActivity_ViewBinding implements Unbinder {
  private TicketListActivity target;

  private View submitView;

  @UiThread
  public TicketListActivity_ViewBinding(TicketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketListActivity_ViewBinding(final TicketListActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty_all, "field 'mFlEmpty'", FrameLayout.class);
    // One lookup serves both the field and the click binding; the description names both, so a
    // missing view reports every member that needed it.
    view = Utils.findRequiredView(source, R.id.fl_submit, "field 'mFlSubmit' and method 'onClickSubmit'");
    target.mFlSubmit = Utils.castView(view, R.id.fl_submit, "field 'mFlSubmit'", FrameLayout.class);
    // Kept so unbind can still remove the listener after the activity's field is cleared.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFlEmpty = null;
    target.mFlSubmit = null;

    // Removing the listener drops the activity reference the view held through it.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
