/*
 * Copies the twelve views of one hold-list row into the fields of a HoldListAdapter.HoldHolder,
 * and later clears them. The constructor looks up each view by id in the given source view and
 * casts it to the field's type. unbind nulls the same fields and drops the holder reference, so
 * each binding can be cleared only once.
 */
package com.mivano.module_biz_trade.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_trade.R;

public class HoldListAdapter$HoldHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; whether this is null is the only record of whether the bindings are
   * already cleared.
   */
  private HoldListAdapter.HoldHolder target;

  @UiThread
  public HoldListAdapter$HoldHolder_ViewBinding(HoldListAdapter.HoldHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view has another type; the quoted string names the field in that error.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvCountHold = Utils.findRequiredViewAsType(source, R.id.tv_hold_count, "field 'mTvCountHold'", TextView.class);
    target.mTvCountSellable = Utils.findRequiredViewAsType(source, R.id.tv_count_sellable, "field 'mTvCountSellable'", TextView.class);
    target.mTvPriceNews = Utils.findRequiredViewAsType(source, R.id.tv_price_news, "field 'mTvPriceNews'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTvMarketVale = Utils.findRequiredViewAsType(source, R.id.tv_market_value, "field 'mTvMarketVale'", TextView.class);
    target.mTvPriceBuy = Utils.findRequiredViewAsType(source, R.id.tv_price_buy, "field 'mTvPriceBuy'", TextView.class);
    target.mClBottomData = Utils.findRequiredViewAsType(source, R.id.cl_bottom_data, "field 'mClBottomData'", ConstraintLayout.class);
    target.mFlBuy = Utils.findRequiredViewAsType(source, R.id.fl_buy, "field 'mFlBuy'", FrameLayout.class);
    target.mFlSell = Utils.findRequiredViewAsType(source, R.id.fl_sell, "field 'mFlSell'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoldListAdapter.HoldHolder target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the holder is released even
    // though only the local copy is used below.
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
    target.mTvCode = null;
    target.mTvCountHold = null;
    target.mTvCountSellable = null;
    target.mTvPriceNews = null;
    target.mTvProfit = null;
    target.mTvMarketVale = null;
    target.mTvPriceBuy = null;
    target.mClBottomData = null;
    target.mFlBuy = null;
    target.mFlSell = null;
  }
}
