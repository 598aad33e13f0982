/*
 * Wires AfterSaleSubmitSuccessActivity's left and right text views to onClickLeft and onClickRight
 * through debouncing listeners. No fields of the activity are bound, so unbind only detaches the
 * two listeners, after guarding against a second call.
 */
package com.mivano.module_biz_my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AfterSaleSubmitSuccessActivity_ViewBinding implements Unbinder {
  private AfterSaleSubmitSuccessActivity target;

  private View view2131427977;

  private View view2131428025;

  @UiThread
  public AfterSaleSubmitSuccessActivity_ViewBinding(AfterSaleSubmitSuccessActivity target) {
    // Uses the window's decor view as the search root for both required ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleSubmitSuccessActivity_ViewBinding(final AfterSaleSubmitSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is required; if tv_left is missing from the layout, Utils throws, naming
    // onClickLeft in its message.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClickLeft'");
    view2131427977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClickRight'");
    view2131428025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleSubmitSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw rather than detach the listeners
    // again.
    this.target = null;


    view2131427977.setOnClickListener(null);
    view2131427977 = null;
    view2131428025.setOnClickListener(null);
    view2131428025 = null;
  }
}
