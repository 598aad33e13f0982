/*
 * Binds the four views of ConsignSaleTwoFragment's layout into its fields when constructed with
 * the inflated view, and clears them again on unbind. It attaches no click listeners.
 */
package com.mivano.module_biz_my.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class ConsignSaleTwoFragment_ViewBinding implements Unbinder {
  private ConsignSaleTwoFragment target;

  @UiThread
  public ConsignSaleTwoFragment_ViewBinding(ConsignSaleTwoFragment target, View source) {
    this.target = target;

    // Throws if any id is absent from the source view or has another view type, so the fragment
    // never sees a null field after binding.
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'mTvProcess'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsignSaleTwoFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the fragment object lives on.
    target.mPb = null;
    target.mIv = null;
    target.mTvProcess = null;
    target.mTvTips = null;
  }
}
