/*
 * Connects TransactionHistoryListActivity to its layout. The constructor finds each view by id,
 * casts it into the activity's fields, and attaches debounced click listeners that call
 * onClickDateOne, onClickDateTwo and onClickConfirm. unbind reverses this by nulling the fields
 * and removing the listeners, and it may run only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransactionHistoryListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private TransactionHistoryListActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View viewDateOne;

  private View viewDateTwo;

  private View viewConfirm;

  @UiThread
  public TransactionHistoryListActivity_ViewBinding(TransactionHistoryListActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionHistoryListActivity_ViewBinding(final TransactionHistoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the error thrown when the required view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'mTvDate1' and method 'onClickDateOne'");
    target.mTvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'mTvDate1'", TextView.class);
    viewDateOne = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'mTvDate2' and method 'onClickDateTwo'");
    target.mTvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'mTvDate2'", TextView.class);
    viewDateTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateTwo();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty_all, "field 'mFlEmpty'", FrameLayout.class);
    // tv_confirm has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionHistoryListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate1 = null;
    target.mTvDate2 = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFlEmpty = null;

    viewDateOne.setOnClickListener(null);
    viewDateOne = null;
    viewDateTwo.setOnClickListener(null);
    viewDateTwo = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
