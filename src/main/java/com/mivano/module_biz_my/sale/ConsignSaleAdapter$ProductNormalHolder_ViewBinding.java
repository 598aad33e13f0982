/*
 * Binds the views of one product row onto a ProductNormalHolder's fields, then clears them again
 * in unbind. Required lookups throw when their id is missing or the view type does not match. The
 * four optional ones (integral label, plus and minus labels, count input) leave the field null
 * instead. Binding and unbinding pair up once per target, because unbind refuses to run a second
 * time.
 */
package com.mivano.module_biz_my.sale;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class ConsignSaleAdapter$ProductNormalHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ConsignSaleAdapter.ProductNormalHolder target;

  @UiThread
  public ConsignSaleAdapter$ProductNormalHolder_ViewBinding(
      ConsignSaleAdapter.ProductNormalHolder target, View source) {
    this.target = target;

    target.mIvSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'mIvSel'", ImageView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    // Optional lookup: a row layout without tv_integral leaves the field null rather than
    // throwing.
    target.mTvIntegral = Utils.findOptionalViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvPlus = Utils.findOptionalViewAsType(source, R.id.tv_plus, "field 'mTvPlus'", TextView.class);
    target.mFlPlus = Utils.findRequiredViewAsType(source, R.id.fl_plus, "field 'mFlPlus'", FrameLayout.class);
    target.mTvSub = Utils.findOptionalViewAsType(source, R.id.tv_sub, "field 'mTvSub'", TextView.class);
    target.mFlSub = Utils.findRequiredViewAsType(source, R.id.fl_sub, "field 'mFlSub'", FrameLayout.class);
    target.mEtCount = Utils.findOptionalViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsignSaleAdapter.ProductNormalHolder target = this.target;
    // The target is cleared before its fields, so any repeat call lands on this check and throws
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSel = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTvSize = null;
    target.mTvIntegral = null;
    target.mTvPlus = null;
    target.mFlPlus = null;
    target.mTvSub = null;
    target.mFlSub = null;
    target.mEtCount = null;
  }
}
