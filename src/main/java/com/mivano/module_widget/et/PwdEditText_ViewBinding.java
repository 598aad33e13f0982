/*
 * Binds the views of a PwdEditText through Butter Knife. The constructor looks up the edit text,
 * the eye image and the eye frame under a root view, stores them in the target's fields, and
 * routes debounced frame clicks to target.onClickSeePwd. unbind reverses this and can succeed only
 * once.
 */
package com.mivano.module_widget.et;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.R;

public class PwdEditText_ViewBinding implements Unbinder {
  private PwdEditText target;

  private View flSeePwdView;

  @UiThread
  public PwdEditText_ViewBinding(PwdEditText target) {
    // Uses the target itself as the root to search.
    this(target, target);
  }

  @UiThread
  public PwdEditText_ViewBinding(final PwdEditText target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws, with the quoted field description in the
    // message.
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'mEtPwd'", ClearEditText.class);
    target.mIvSeePwd = Utils.findRequiredViewAsType(source, R.id.iv_see_pwd, "field 'mIvSeePwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_see_pwd, "field 'mFlSeePwd' and method 'onClickSeePwd'");
    target.mFlSeePwd = Utils.castView(view, R.id.fl_see_pwd, "field 'mFlSeePwd'", FrameLayout.class);
    // Kept so that unbind can detach the click listener.
    flSeePwdView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeePwd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdEditText target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mIvSeePwd = null;
    target.mFlSeePwd = null;

    flSeePwdView.setOnClickListener(null);
    flSeePwdView = null;
  }
}
