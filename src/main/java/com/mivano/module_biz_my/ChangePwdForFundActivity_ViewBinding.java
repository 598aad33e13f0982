/*
 * Assigns ChangePwdForFundActivity's seven view fields from its layout, including the old-password
 * row and divider the activity shows or hides, and sends submit taps to onClickSubmit. unbind
 * nulls each field, detaches the listener, and may run only once.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

public class ChangePwdForFundActivity_ViewBinding implements Unbinder {
  private ChangePwdForFundActivity target;

  /**
   * The submit button, kept only so unbind can detach its listener.
   */
  private View view2131427376;

  @UiThread
  public ChangePwdForFundActivity_ViewBinding(ChangePwdForFundActivity target) {
    // The decor view is the root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdForFundActivity_ViewBinding(final ChangePwdForFundActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mLlPwdOld = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwdOld'", LinearLayout.class);
    // Bound as a plain View with no cast; the activity only changes its visibility.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider'");
    target.mEtPwdOld = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'mEtPwdOld'", ClearEditText.class);
    target.mEtPwdNew = Utils.findRequiredViewAsType(source, R.id.cet_pwd_new, "field 'mEtPwdNew'", ClearEditText.class);
    target.mEtPwdNewTwo = Utils.findRequiredViewAsType(source, R.id.cet_pwd_new_2, "field 'mEtPwdNewTwo'", ClearEditText.class);
    // One lookup serves both the field and the click handler, so the error text used for a missing
    // view names both.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131427376 = view;
    // Debouncing ignores rapid repeat taps, so a burst of taps starts one reset request.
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
    ChangePwdForFundActivity target = this.target;
    // A second unbind throws, because the fields were already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLlPwdOld = null;
    target.mViewDivider = null;
    target.mEtPwdOld = null;
    target.mEtPwdNew = null;
    target.mEtPwdNewTwo = null;
    target.mBtnSubmit = null;

    // The listener captures target, so it must be removed before the activity can be collected.
    view2131427376.setOnClickListener(null);
    view2131427376 = null;
  }
}
