/*
 * Wires UserInfoActivity to its layout. Four required text views are found under source and stored
 * in the activity's fields, and the real-name row gets a debounced listener that calls
 * onClickAutonym. unbind clears those fields and that listener, and throws if called a second
 * time.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Held only so unbind can detach its click listener; the activity has no field for this row.
   */
  private View mAutonymAllView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvAutonymStatus = Utils.findRequiredViewAsType(source, R.id.tv_autonym_status, "field 'mTvAutonymStatus'", TextView.class);
    target.mTvOpenAccountStatus = Utils.findRequiredViewAsType(source, R.id.tv_open_account_status, "field 'mTvOpenAccountStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_autonym_all, "method 'onClickAutonym'");
    mAutonymAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutonym();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.mTvId = null;
    target.mTvMobile = null;
    target.mTvAutonymStatus = null;
    target.mTvOpenAccountStatus = null;

    mAutonymAllView.setOnClickListener(null);
    mAutonymAllView = null;
  }
}
