/*
 * Assigns a ProductDetailParamsAdapter.Holder's key and value text views from its item view and
 * nulls them again in unbind. A second unbind throws IllegalStateException.
 */
package com.mivano.module_biz_mall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_mall.R;

public class ProductDetailParamsAdapter$Holder_ViewBinding implements Unbinder {
  private ProductDetailParamsAdapter.Holder target;

  @UiThread
  public ProductDetailParamsAdapter$Holder_ViewBinding(ProductDetailParamsAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mTvKey'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailParamsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail.
    this.target = null;

    target.mTvKey = null;
    target.mTvValue = null;
  }
}
