/*
 * Binds the image and title views of a CommonImgAndTxtJumpAdapter.Holder to its item view, and
 * clears them again. The constructor fails if either id is absent or has another view type. unbind
 * nulls both fields.
 */
package com.mivano.module_baibeibase_biz.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class CommonImgAndTxtJumpAdapter$Holder_ViewBinding implements Unbinder {
  private CommonImgAndTxtJumpAdapter.Holder target;

  @UiThread
  public CommonImgAndTxtJumpAdapter$Holder_ViewBinding(CommonImgAndTxtJumpAdapter.Holder target,
      View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonImgAndTxtJumpAdapter.Holder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvTitle = null;
  }
}
