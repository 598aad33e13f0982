/*
 * Connects InvateFirendActivity to its layout. It fills the five view fields, routes invite-button
 * clicks to onClickInvate through a debouncing listener and keeps that button so unbind can detach
 * it.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvateFirendActivity_ViewBinding implements Unbinder {
  private InvateFirendActivity target;

  private View viewBtnInvate;

  @UiThread
  public InvateFirendActivity_ViewBinding(InvateFirendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvateFirendActivity_ViewBinding(final InvateFirendActivity target, View source) {
    this.target = target;

    View view;
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mTvInvateCode = Utils.findRequiredViewAsType(source, R.id.tv_invate_code, "field 'mTvInvateCode'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    // The invite button is both a field and a click source, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_invate, "field 'mBtnInvate' and method 'onClickInvate'");
    target.mBtnInvate = Utils.castView(view, R.id.btn_invate, "field 'mBtnInvate'", Button.class);
    viewBtnInvate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvateFirendActivity target = this.target;
    // unbind may run only once: it nulls target, then clears the fields and the button's listener
    // so the views no longer hold a reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClMain = null;
    target.mTvRule = null;
    target.mTvInvateCode = null;
    target.mIvCode = null;
    target.mBtnInvate = null;

    viewBtnInvate.setOnClickListener(null);
    viewBtnInvate = null;
  }
}
