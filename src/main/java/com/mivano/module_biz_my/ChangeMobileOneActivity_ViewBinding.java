/*
 * Binds the first mobile-change screen to its layout. It sets the mobile label, code input and
 * code button fields on the activity, and attaches debounced click listeners that call
 * onClickGetCode and onClickBtnSubmit. The two clicked views are kept here so unbind can remove
 * their listeners, and unbind may run only once.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;

public class ChangeMobileOneActivity_ViewBinding implements Unbinder {
  private ChangeMobileOneActivity target;

  private View view2131427909;

  private View view2131427376;

  /**
   * Searches the window's decor view, so the activity's content must already be set.
   */
  @UiThread
  public ChangeMobileOneActivity_ViewBinding(ChangeMobileOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileOneActivity_ViewBinding(final ChangeMobileOneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mEtCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_get, "field 'mTvCode' and method 'onClickGetCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_code_get, "field 'mTvCode'", TextView.class);
    view2131427909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
    // The submit button is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickBtnSubmit'");
    view2131427376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds null and throws.
    ChangeMobileOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobile = null;
    target.mEtCode = null;
    target.mTvCode = null;

    // Detaching the listeners drops their references to the activity.
    view2131427909.setOnClickListener(null);
    view2131427909 = null;
    view2131427376.setOnClickListener(null);
    view2131427376 = null;
  }
}
