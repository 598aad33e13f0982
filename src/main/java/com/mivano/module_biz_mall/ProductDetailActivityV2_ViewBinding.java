/*
 * Binds the product detail screen's views into a ProductDetailActivityV2 and wires its click
 * handlers, then releases both on unbind. The constructor finds each view by id under a root view
 * and assigns it to the matching field on the target. Clickable views get a
 * DebouncingOnClickListener that forwards to the target's handler method. Views that carry a
 * listener are also kept in this object's own fields, so unbind can detach the listener after the
 * target's fields are cleared.
 */
package com.mivano.module_biz_mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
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

public class ProductDetailActivityV2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private ProductDetailActivityV2 target;

  /**
   * Held only so unbind can remove the share click listener; the same view is also stored in
   * target.mIvShare.
   */
  private View ivShareView;

  private View tvTabDetailView;

  private View tvTabParamsView;

  /**
   * The customer service, collect, buy and add-to-cart views have no field on the target, so these
   * references are the only place they are kept for unbind.
   */
  private View flCustomerServiceView;

  private View flCollectView;

  private View tvBuyView;

  private View tvAddShopCartView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below throw.
   */
  @UiThread
  public ProductDetailActivityV2_ViewBinding(ProductDetailActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivityV2_ViewBinding(final ProductDetailActivityV2 target, View source) {
    this.target = target;

    View view;
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvShopCart = Utils.findRequiredViewAsType(source, R.id.iv_shopcart, "field 'mIvShopCart'", ImageView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClickShare'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mViewTitleBg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'mViewTitleBg'");
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", BGABanner.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_price_line, "field 'mTvPriceLine'", TextView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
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
    target.mFlWvConfainer = Utils.findRequiredViewAsType(source, R.id.fl_wv_container, "field 'mFlWvConfainer'", FrameLayout.class);
    target.mRvParams = Utils.findRequiredViewAsType(source, R.id.rv_params, "field 'mRvParams'", RecyclerView.class);
    // Bound only for its click, so the description names just the method.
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
    // Copies the reference to a local and clears the field first, so a second unbind call hits the
    // null check and throws IllegalStateException.
    ProductDetailActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views of the torn-down layout.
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
    target.mTvContent = null;
    target.mTvTabDetail = null;
    target.mTvTabParams = null;
    target.mWebView = null;
    target.mFlWvConfainer = null;
    target.mRvParams = null;

    // Detaching each listener also releases the anonymous listener's hold on the target, because
    // every listener captured it to forward clicks.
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
