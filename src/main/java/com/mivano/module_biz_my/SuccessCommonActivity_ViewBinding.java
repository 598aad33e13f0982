/*
 * Connects SuccessCommonActivity's title bar, hint text and two buttons to its layout. Each button
 * view is looked up once, cast into its field, and given a debouncing listener that calls
 * onClickLeft or onClickRight. The button views are also kept in private fields so that unbind can
 * remove their listeners after it nulls the activity's fields. unbind throws if it is called a
 * second time.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.titlebar.XTitleBar;

public class SuccessCommonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SuccessCommonActivity target;

  /**
   * Holds the view found for btn_left; the next field holds the view for btn_right.
   */
  private View view2131427369;

  private View view2131427373;

  @UiThread
  public SuccessCommonActivity_ViewBinding(SuccessCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessCommonActivity_ViewBinding(final SuccessCommonActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both so
    // that a missing-view error points to each.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClickLeft'");
    // Fails if the view found for btn_left is not a Button.
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
    view2131427369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClickRight'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view2131427373 = view;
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
    SuccessCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind throws before touching fields that are already null.
    this.target = null;

    target.mTitleBar = null;
    target.mTvHint = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;

    // Detaching the listeners stops the buttons from calling onClickLeft or onClickRight on an
    // unbound activity.
    view2131427369.setOnClickListener(null);
    view2131427369 = null;
    view2131427373.setOnClickListener(null);
    view2131427373 = null;
  }
}
