/*
 * Binds SellActivityV2's two tab labels, two arrow icons and view pager to their views, and routes
 * clicks on the two tab containers to onClickDelist and onClickListing. Click listeners are
 * debounced, so a rapid second tap is dropped. The two container views are kept in fields so
 * unbind can detach their listeners; after unbind the activity's view fields are null.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SellActivityV2_ViewBinding implements Unbinder {
  private SellActivityV2 target;

  /**
   * Kept only so unbind can remove the click listeners; the activity holds no field for these
   * containers.
   */
  private View clDelistView;
  private View clListingView;

  @UiThread
  public SellActivityV2_ViewBinding(SellActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellActivityV2_ViewBinding(final SellActivityV2 target, View source) {
    this.target = target;

    View view;
    target.mTvDelist = Utils.findRequiredViewAsType(source, R.id.tv_delist, "field 'mTvDelist'", TextView.class);
    target.mIvArrowDelist = Utils.findRequiredViewAsType(source, R.id.iv_arrow_delist, "field 'mIvArrowDelist'", ImageView.class);
    target.mTvListing = Utils.findRequiredViewAsType(source, R.id.tv_listing, "field 'mTvListing'", TextView.class);
    target.mIvArrowListing = Utils.findRequiredViewAsType(source, R.id.iv_arrow_listing, "field 'mIvArrowListing'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // The container view receives the click, not the label, so a tap anywhere in the tab area
    // switches pages.
    view = Utils.findRequiredView(source, R.id.cl_delist, "method 'onClickDelist'");
    clDelistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelist();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_listing, "method 'onClickListing'");
    clListingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellActivityV2 target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDelist = null;
    target.mIvArrowDelist = null;
    target.mTvListing = null;
    target.mIvArrowListing = null;
    target.mViewPager = null;

    // Detaching the listeners stops them, since they capture the activity, from keeping it
    // reachable through the views.
    clDelistView.setOnClickListener(null);
    clDelistView = null;
    clListingView.setOnClickListener(null);
    clListingView = null;
  }
}
