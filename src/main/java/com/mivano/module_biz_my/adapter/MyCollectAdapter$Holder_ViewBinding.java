/*
 * Binds the four views of one collect-list row holder to its fields, and clears them again. The
 * constructor finds each view by id under the row view and stores it on the holder, failing if a
 * view is absent. unbind() nulls the same fields. It can run only once per binding, so the
 * holder's fields are usable only between the two calls.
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

public class MyCollectAdapter$Holder_ViewBinding implements Unbinder {
  private MyCollectAdapter.Holder target;

  @UiThread
  public MyCollectAdapter$Holder_ViewBinding(MyCollectAdapter.Holder target, View source) {
    this.target = target;

    target.mIvSelector = Utils.findRequiredViewAsType(source, R.id.iv_selector, "field 'mIvSelector'", ImageView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectAdapter.Holder target = this.target;
    // A second unbind finds the stored target already null and throws here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSelector = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTvIntegral = null;
  }
}
