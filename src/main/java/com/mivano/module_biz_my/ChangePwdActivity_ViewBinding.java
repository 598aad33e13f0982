/*
 * Assigns ChangePwdActivity's title bar, three password fields and submit button from its layout,
 * and sends submit taps to onClickSubmit. unbind reverses every assignment and may run only once.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * The submit button, kept only so unbind can detach its click listener.
   */
  private View view2131427376;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or the view has another type; the quoted text names the field
    // in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mEtPwdOld = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'mEtPwdOld'", ClearEditText.class);
    target.mEtPwdNew = Utils.findRequiredViewAsType(source, R.id.cet_pwd_new, "field 'mEtPwdNew'", ClearEditText.class);
    target.mEtPwdNewTwo = Utils.findRequiredViewAsType(source, R.id.cet_pwd_new_2, "field 'mEtPwdNewTwo'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131427376 = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap does not
    // start two resets.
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
    ChangePwdActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtPwdOld = null;
    target.mEtPwdNew = null;
    target.mEtPwdNewTwo = null;
    target.mBtnSubmit = null;

    // The anonymous listener holds target, so detaching it stops the button from keeping the
    // activity reachable.
    view2131427376.setOnClickListener(null);
    view2131427376 = null;
  }
}
