/*
 * Connects the activity's annotated fields and click handlers to views in its layout, and undoes
 * that in unbind. The constructor looks up each view by id, casts it to the field's type and
 * assigns it to the activity. Four views get listeners that forward to onClickIvs, onClickBackTop,
 * onClickBuy and onClickSell. Those four views are kept so that unbind can detach their listeners.
 * unbind may run only once.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.mivano.module_widget.titlebar.XTitleBar;

public class TradeProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that is also how a second unbind is detected.
   */
  private TradeProductDetailActivity target;

  /**
   * Kept only so that unbind can remove their click listeners. fl_buy and fl_sell have no activity
   * field.
   */
  private View mFlBottomIvsView;
  private View mIvBackTopView;
  private View mFlBuyView;
  private View mFlSellView;

  @UiThread
  public TradeProductDetailActivity_ViewBinding(TradeProductDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeProductDetailActivity_ViewBinding(final TradeProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong type. The
    // description string names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mScrollView'", NestedScrollView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", BGABanner.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPriceSell = Utils.findRequiredViewAsType(source, R.id.tv_price_sell, "field 'mTvPriceSell'", TextView.class);
    target.mTvCountSell = Utils.findRequiredViewAsType(source, R.id.tv_count_sell, "field 'mTvCountSell'", TextView.class);
    target.mTvPriceBuy = Utils.findRequiredViewAsType(source, R.id.tv_price_buy, "field 'mTvPriceBuy'", TextView.class);
    target.mTvCountBuy = Utils.findRequiredViewAsType(source, R.id.tv_count_buy, "field 'mTvCountBuy'", TextView.class);
    target.mTvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'mTvTurnover'", TextView.class);
    target.mTvAmountTrade = Utils.findRequiredViewAsType(source, R.id.tv_amount_trade, "field 'mTvAmountTrade'", TextView.class);
    target.mTvPriceHigh = Utils.findRequiredViewAsType(source, R.id.tv_price_max, "field 'mTvPriceHigh'", TextView.class);
    target.mTvPriceLow = Utils.findRequiredViewAsType(source, R.id.tv_price_low, "field 'mTvPriceLow'", TextView.class);
    target.mTvPriceNews = Utils.findRequiredViewAsType(source, R.id.tv_price_news, "field 'mTvPriceNews'", TextView.class);
    target.mTvPriceChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvPriceChange'", TextView.class);
    target.mTvPriceChangeRatio = Utils.findRequiredViewAsType(source, R.id.tv_change_ratio, "field 'mTvPriceChangeRatio'", TextView.class);
    target.mTvPriceOpen = Utils.findRequiredViewAsType(source, R.id.tv_price_open, "field 'mTvPriceOpen'", TextView.class);
    target.mTvPriceClose = Utils.findRequiredViewAsType(source, R.id.tv_price_close, "field 'mTvPriceClose'", TextView.class);
    // This view serves both as a field and as a click target, so it is looked up once, cast for
    // the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.fl_bottom_ivs, "field 'mFlBottomIvs' and method 'onClickIvs'");
    target.mFlBottomIvs = Utils.castView(view, R.id.fl_bottom_ivs, "field 'mFlBottomIvs'", FrameLayout.class);
    mFlBottomIvsView = view;
    // The debouncing listener drops clicks that come in too quickly after one another, so a double
    // tap does not toggle the detail section twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvs();
      }
    });
    target.mFlWebView = Utils.findRequiredViewAsType(source, R.id.fl_wv_container, "field 'mFlWebView'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'mIvBackTop' and method 'onClickBackTop'");
    target.mIvBackTop = Utils.castView(view, R.id.iv_back_top, "field 'mIvBackTop'", ImageView.class);
    mIvBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackTop();
      }
    });
    // Only the click method is bound here, so the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.fl_buy, "method 'onClickBuy'");
    mFlBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sell, "method 'onClickSell'");
    mFlSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSell();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeProductDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's callbacks detect an unbound view, as onPageFinished
    // does with mWebView.
    target.mTitleBar = null;
    target.mScrollView = null;
    target.mBannerView = null;
    target.mTvName = null;
    target.mTvPriceSell = null;
    target.mTvCountSell = null;
    target.mTvPriceBuy = null;
    target.mTvCountBuy = null;
    target.mTvTurnover = null;
    target.mTvAmountTrade = null;
    target.mTvPriceHigh = null;
    target.mTvPriceLow = null;
    target.mTvPriceNews = null;
    target.mTvPriceChange = null;
    target.mTvPriceChangeRatio = null;
    target.mTvPriceOpen = null;
    target.mTvPriceClose = null;
    target.mFlBottomIvs = null;
    target.mFlWebView = null;
    target.mWebView = null;
    target.mIvBackTop = null;

    // Removing the listeners drops their references to the activity before the saved views are
    // released.
    mFlBottomIvsView.setOnClickListener(null);
    mFlBottomIvsView = null;
    mIvBackTopView.setOnClickListener(null);
    mIvBackTopView = null;
    mFlBuyView.setOnClickListener(null);
    mFlBuyView = null;
    mFlSellView.setOnClickListener(null);
    mFlSellView = null;
  }
}
