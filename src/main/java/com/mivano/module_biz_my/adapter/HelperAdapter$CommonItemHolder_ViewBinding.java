/*
 * Binds the title text and arrow image of a common jump row holder by looking their ids up in the
 * row view, and unbind nulls them again. The second-text and helper row bindings call this
 * constructor first and this unbind last, so a failed lookup here stops their binding too.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class HelperAdapter$CommonItemHolder_ViewBinding implements Unbinder {
  private HelperAdapter.CommonItemHolder target;

  @UiThread
  public HelperAdapter$CommonItemHolder_ViewBinding(HelperAdapter.CommonItemHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperAdapter.CommonItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIv = null;
  }
}
