/*
 * Fills every view field of a ProductNormalHolder from its inflated row and clears them again on
 * unbind. Four views are required lookups that throw if their id is absent: the select icon, the
 * image, the name and the size. The rest are optional and stay null when the layout lacks them, so
 * a layout without the quantity controls can still bind. unbind works once; after that target is
 * null and a repeat call throws.
 */
package com.mivano.baibeishiyimall.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.baibeishiyimall.R;

public class ShopCartAdapter$ProductNormalHolder_ViewBinding implements Unbinder {
  private ShopCartAdapter.ProductNormalHolder target;

  @UiThread
  public ShopCartAdapter$ProductNormalHolder_ViewBinding(ShopCartAdapter.ProductNormalHolder target,
      View source) {
    this.target = target;

    target.mIvSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'mIvSel'", ImageView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    // Optional lookup: a layout without tv_flag yields null here rather than an exception.
    target.mTvFlag = Utils.findOptionalViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNotice = Utils.findOptionalViewAsType(source, R.id.tv_notice_excep, "field 'mTvNotice'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvTip = Utils.findOptionalViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvCount = Utils.findOptionalViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvIntegral = Utils.findOptionalViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvPlus = Utils.findOptionalViewAsType(source, R.id.tv_plus, "field 'mTvPlus'", TextView.class);
    target.mFlPlus = Utils.findOptionalViewAsType(source, R.id.fl_plus, "field 'mFlPlus'", FrameLayout.class);
    target.mTvSub = Utils.findOptionalViewAsType(source, R.id.tv_sub, "field 'mTvSub'", TextView.class);
    target.mFlSub = Utils.findOptionalViewAsType(source, R.id.fl_sub, "field 'mFlSub'", FrameLayout.class);
    target.mEtCount = Utils.findOptionalViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdapter.ProductNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every field releases the row's views while the holder object itself may live on.
    this.target = null;

    target.mIvSel = null;
    target.mIv = null;
    target.mTvFlag = null;
    target.mTvName = null;
    target.mTvNotice = null;
    target.mTvSize = null;
    target.mTvTip = null;
    target.mTvCount = null;
    target.mTvIntegral = null;
    target.mTvPlus = null;
    target.mFlPlus = null;
    target.mTvSub = null;
    target.mFlSub = null;
    target.mEtCount = null;
  }
}
