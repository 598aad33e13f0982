/*
 * Connects KLineDealDetailFragment's sell and buy RecyclerView fields to the rv_sell and rv_buy
 * views of the inflated layout, and nulls them on unbind. Both ids must exist as RecyclerViews in
 * the layout.
 */
package com.mivano.module_baibeibase_biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class KLineDealDetailFragment_ViewBinding implements Unbinder {
  private KLineDealDetailFragment target;

  @UiThread
  public KLineDealDetailFragment_ViewBinding(KLineDealDetailFragment target, View source) {
    this.target = target;

    target.mRvSellGrade = Utils.findRequiredViewAsType(source, R.id.rv_sell, "field 'mRvSellGrade'", RecyclerView.class);
    target.mRvBuyGrade = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'mRvBuyGrade'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KLineDealDetailFragment target = this.target;
    // Calling unbind a second time throws, because the target was already cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSellGrade = null;
    target.mRvBuyGrade = null;
  }
}
