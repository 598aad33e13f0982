/*
 * Wires the product detail screen's layout into ProductDetailActivity: the constructor looks up
 * each required view, stores it in the activity's fields and attaches click listeners that forward
 * to the activity's onClick methods, and unbind reverses all of it. Views that carry a listener
 * are also kept in this class's own fields, because unbind needs them to detach the listeners
 * after the activity's fields are cleared. Construction and unbind come as a pair: views are bound
 * once on the UI thread and cleared at most once.
 */
package com.mivano.module_biz_mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; the constructor sets it and unbind nulls it, then uses that null to
   * detect a second call.
   */
  private ProductDetailActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; the other View fields below do the
   * same for their own clickable views.
   */
  private View ivBackView;

  private View ivShopCartView;

  private View ivShareView;

  private View tvTabDetailView;

  private View tvTabParamsView;

  private View flCustomerServiceView;

  private View flCollectView;

  private View tvBuyView;

  private View tvAddShopCartView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout; the content must already be set on the window, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field or method if the
    // id is absent from source, and the typed forms also throw if the view is of another class. A
    // layout change that drops or retypes one of these views therefore fails here rather than
    // later.
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
    // This view is both stored in a field and given a click handler, so it is looked up untyped
    // once and then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive right after one it has handled, so
    // a fast double tap on back calls onClickBack once. The anonymous listener keeps a reference
    // to target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopcart, "field 'mIvShopCart' and method 'onClickShopcart'");
    target.mIvShopCart = Utils.castView(view, R.id.iv_shopcart, "field 'mIvShopCart'", ImageView.class);
    ivShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShopcart();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClickShare'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    // Looked up without a type check because the field only needs to be a plain View.
    target.mViewTitleBg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'mViewTitleBg'");
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", BGABanner.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_price_line, "field 'mTvPriceLine'", TextView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'mTvSellCount'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_detail, "field 'mTvTabDetail' and method 'onClickTabDetail'");
    target.mTvTabDetail = Utils.castView(view, R.id.tv_tab_detail, "field 'mTvTabDetail'", TextView.class);
    tvTabDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_params, "field 'mTvTabParams' and method 'onClickTabParams'");
    target.mTvTabParams = Utils.castView(view, R.id.tv_tab_params, "field 'mTvTabParams'", TextView.class);
    tvTabParamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabParams();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", WebView.class);
    target.mRvParams = Utils.findRequiredViewAsType(source, R.id.rv_params, "field 'mRvParams'", RecyclerView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mTvStockOut = Utils.findRequiredViewAsType(source, R.id.tv_stock_out, "field 'mTvStockOut'", TextView.class);
    // This container has only a click handler and no activity field, so nothing is assigned to
    // target; the last four bindings all follow this pattern.
    view = Utils.findRequiredView(source, R.id.fl_customer_service, "method 'onClickCustomerService'");
    flCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCustomerService();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_collect, "method 'onClickCollect'");
    flCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickBuy'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shopcart, "method 'onClickAddShopCart'");
    tvAddShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddShopCart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind fails loudly instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is reset, so any later call hits the guard above.
    this.target = null;

    // Resetting the activity's fields lets the views be collected even while the activity object
    // lives on; code in the activity that reads these fields after unbind sees null.
    target.mClMain = null;
    target.mIvBack = null;
    target.mIvShopCart = null;
    target.mIvShare = null;
    target.mAppBarLayout = null;
    target.mClTitle = null;
    target.mViewTitleBg = null;
    target.mBannerView = null;
    target.mTvPrice = null;
    target.mTvPriceLine = null;
    target.mTvFlag = null;
    target.mTvTip = null;
    target.mTvTitle = null;
    target.mTvSellCount = null;
    target.mTvContent = null;
    target.mTvTabDetail = null;
    target.mTvTabParams = null;
    target.mWebView = null;
    target.mRvParams = null;
    target.mTvCollect = null;
    target.mTvStockOut = null;

    // Removing each listener drops the activity reference it captured, and then the held view is
    // released. These fields are non-null here because the constructor either set all of them or
    // threw.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShopCartView.setOnClickListener(null);
    ivShopCartView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvTabDetailView.setOnClickListener(null);
    tvTabDetailView = null;
    tvTabParamsView.setOnClickListener(null);
    tvTabParamsView = null;
    flCustomerServiceView.setOnClickListener(null);
    flCustomerServiceView = null;
    flCollectView.setOnClickListener(null);
    flCollectView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvAddShopCartView.setOnClickListener(null);
    tvAddShopCartView = null;
  }
}
