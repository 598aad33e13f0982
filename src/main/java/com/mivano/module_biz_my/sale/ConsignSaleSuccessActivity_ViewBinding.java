/*
 * Connects ConsignSaleSuccessActivity to its layout. It looks up the title bar, the hint and
 * amount text views and two buttons, stores them in the activity's fields, and sends clicks on the
 * buttons to onClickLeft and onClickRight. The single-argument constructor searches the window's
 * decor view, so it must run after the activity's content view is set. unbind undoes every
 * assignment and may run once per binding.
 */
package com.mivano.module_biz_my.sale;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;
import com.mivano.module_widget.titlebar.XTitleBar;

public class ConsignSaleSuccessActivity_ViewBinding implements Unbinder {
  private ConsignSaleSuccessActivity target;

  /**
   * Kept apart from target.mBtnLeft so that unbind can still detach the listener after the
   * activity's fields are nulled.
   */
  private View btnLeftView;

  private View btnRightView;

  @UiThread
  public ConsignSaleSuccessActivity_ViewBinding(ConsignSaleSuccessActivity target) {
    // Uses the whole window as the search root, so each id must exist somewhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsignSaleSuccessActivity_ViewBinding(final ConsignSaleSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here instead of leaving a null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_amount, "field 'mTvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClickLeft'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClickRight'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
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
    ConsignSaleSuccessActivity target = this.target;
    // A second unbind call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvHint = null;
    target.mTvAmount = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
