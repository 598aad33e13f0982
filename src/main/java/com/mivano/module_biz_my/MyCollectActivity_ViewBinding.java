/*
 * Wires MyCollectActivity to its layout: it fills the activity's view fields and attaches click
 * handlers that call onClickSelAll and onClickDelete. unbind reverses this. It clears the fields
 * and listeners so the views stop referring to the activity, and a second call fails.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.titlebar.XTitleBar;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View clSelAllView;

  private View tvDeleteView;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // Binds against the window's decor view, so every ID is looked up in the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist and have the given type; the quoted string names the
    // field in the error raised otherwise.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty_all, "field 'mFlEmpty'", FrameLayout.class);
    target.mClEditPatternContainer = Utils.findRequiredViewAsType(source, R.id.cl_edit_pattern_all, "field 'mClEditPatternContainer'", ConstraintLayout.class);
    target.mIvSelAll = Utils.findRequiredViewAsType(source, R.id.iv_sel_all, "field 'mIvSelAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_sel_all, "method 'onClickSelAll'");
    clSelAllView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap cannot flip
    // select-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which toggles select-all from the icon's tag.
        target.onClickSelAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClickDelete'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // Guards against unbinding twice; the target is cleared first, so any later call reaches this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFlEmpty = null;
    target.mClEditPatternContainer = null;
    target.mIvSelAll = null;

    // Detaching the listeners drops their references to the activity held by the views.
    clSelAllView.setOnClickListener(null);
    clSelAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
