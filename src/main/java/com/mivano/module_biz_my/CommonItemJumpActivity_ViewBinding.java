/*
 * Assigns CommonItemJumpActivity's title bar and list from its layout, and unbind sets both back
 * to null; no click handlers are attached or detached.
 */
package com.mivano.module_biz_my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_widget.titlebar.XTitleBar;

public class CommonItemJumpActivity_ViewBinding implements Unbinder {
  private CommonItemJumpActivity target;

  @UiThread
  public CommonItemJumpActivity_ViewBinding(CommonItemJumpActivity target) {
    // Uses the window's decor view as the search root for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonItemJumpActivity_ViewBinding(CommonItemJumpActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonItemJumpActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
