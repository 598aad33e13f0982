/*
 * Connects a HoldListAdapter.HoldHolder to its row. The constructor looks up thirteen child views
 * by id: eleven text or image views and two ConstraintLayout containers. It stores each one in the
 * holder's field. unbind clears target and then nulls every field.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HoldListAdapter$HoldHolder_ViewBinding implements Unbinder {
  private HoldListAdapter.HoldHolder target;

  @UiThread
  public HoldListAdapter$HoldHolder_ViewBinding(HoldListAdapter.HoldHolder target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    // Field names and view ids do not always match; here tv_hold_count fills mTvCountHold. The id
    // is what must exist in the layout.
    target.mTvCountHold = Utils.findRequiredViewAsType(source, R.id.tv_hold_count, "field 'mTvCountHold'", TextView.class);
    target.mTvCountSellable = Utils.findRequiredViewAsType(source, R.id.tv_count_sellable, "field 'mTvCountSellable'", TextView.class);
    target.mTvPriceNews = Utils.findRequiredViewAsType(source, R.id.tv_price_news, "field 'mTvPriceNews'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    // Here too the names differ: tv_market_value fills mTvMarketVale.
    target.mTvMarketVale = Utils.findRequiredViewAsType(source, R.id.tv_market_value, "field 'mTvMarketVale'", TextView.class);
    target.mTvPriceBuy = Utils.findRequiredViewAsType(source, R.id.tv_price_buy, "field 'mTvPriceBuy'", TextView.class);
    // These two containers are looked up as ConstraintLayout, so the lookup throws if the layout
    // uses a different view class for either id.
    target.mClSwitch = Utils.findRequiredViewAsType(source, R.id.cl_line_switch, "field 'mClSwitch'", ConstraintLayout.class);
    target.mClBottomData = Utils.findRequiredViewAsType(source, R.id.cl_bottom_data, "field 'mClBottomData'", ConstraintLayout.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mTvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'mTvSell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoldListAdapter.HoldHolder target = this.target;
    // A second unbind throws here because target is already null, so the fields are never nulled
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mClSwitch = null;
    target.mClBottomData = null;
    target.mTvBuy = null;
    target.mTvSell = null;
  }
}
