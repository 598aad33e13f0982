/*
 * Connects SuggestionActivity's content box, counter and contact field to its layout. It also
 * gives the submit button a debouncing listener that calls onClickSubmit, and keeps that button in
 * a field. unbind nulls the three activity fields and removes the listener. unbind may run only
 * once, because the second call finds target null and throws.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;

public class SuggestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value signals that bindings are already cleared.
   */
  private SuggestionActivity target;

  /**
   * Holds the view found for btn_submit so unbind can detach its listener.
   */
  private View view2131427376;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // Fails if cet_link_type is absent or is not a ClearEditText.
    target.mEtLinkType = Utils.findRequiredViewAsType(source, R.id.cet_link_type, "field 'mEtLinkType'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    view2131427376 = view;
    // Debouncing drops repeat taps that come too close together, so one tap submits once.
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
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind throws instead of reaching nulled state.
    this.target = null;

    target.mEt = null;
    target.mTvCount = null;
    target.mEtLinkType = null;

    view2131427376.setOnClickListener(null);
    view2131427376 = null;
  }
}
