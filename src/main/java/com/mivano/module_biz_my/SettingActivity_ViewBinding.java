/*
 * Connects SettingActivity to its layout. The constructor finds the version text view and three
 * clickable views. It keeps each clickable view in a field and gives it a debouncing listener that
 * calls the matching activity method. unbind reverses this by clearing the activity's field and
 * the listeners. A second unbind finds target null and throws. The one-argument constructor
 * searches the activity window's decor view, so the content view must already be set.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a repeat unbind is detected.
   */
  private SettingActivity target;

  /**
   * Holds the view found for cl_account_safety so unbind can detach its listener; the next two
   * fields do the same for cl_about_us and btn_logout.
   */
  private View view2131427413;

  private View view2131427412;

  private View view2131427370;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails if tv_version is absent or not a TextView, and the quoted field name appears in the
    // error.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_account_safety, "method 'onClickAccountSafety'");
    view2131427413 = view;
    // The debouncing listener ignores repeat clicks that come too close together, so one tap opens
    // the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccountSafety();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_about_us, "method 'onClickAboutUs'");
    view2131427412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClickLogOut'");
    view2131427370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the views, so any later unbind throws instead of reaching fields
    // that are already null.
    this.target = null;

    target.mTvVersion = null;

    // Removing listeners stops the views from calling back into the activity once bindings are
    // gone.
    view2131427413.setOnClickListener(null);
    view2131427413 = null;
    view2131427412.setOnClickListener(null);
    view2131427412 = null;
    view2131427370.setOnClickListener(null);
    view2131427370 = null;
  }
}
