/*
 * Binds a ProductListAdapter.Holder to whichever row layout it was inflated from, and clears it
 * again. Image, name and price are required, and a missing one throws during binding. The flag,
 * crossed-out price, property and count views are optional, which is why onBindViewHolder checks
 * each of them for null. unbind nulls all seven fields.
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

public class ProductListAdapter$Holder_ViewBinding implements Unbinder {
  private ProductListAdapter.Holder target;

  @UiThread
  public ProductListAdapter$Holder_ViewBinding(ProductListAdapter.Holder target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The grid and the order layouts each hold only some of these; a missing one stays null.
    target.mTvFlag = Utils.findOptionalViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    target.mTvPriceLine = Utils.findOptionalViewAsType(source, R.id.tv_price_line, "field 'mTvPriceLine'", TextView.class);
    // The view id tv_size fills the field mTvProperty; the field name and the id differ.
    target.mTvProperty = Utils.findOptionalViewAsType(source, R.id.tv_size, "field 'mTvProperty'", TextView.class);
    target.mTvCount = Utils.findOptionalViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.Holder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvFlag = null;
    target.mTvPriceLine = null;
    target.mTvProperty = null;
    target.mTvCount = null;
  }
}
