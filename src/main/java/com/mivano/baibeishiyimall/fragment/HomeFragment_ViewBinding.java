/*
 * Binds HomeFragment's thirteen view fields to views found by id under the source view, and clears
 * them on unbind. It covers the same refresh, app bar, search header and main container ids as
 * HomeFragmentV2_ViewBinding. In place of a tab layout, it binds the product section as separate
 * parts: a header container, a background image, a head row inside a horizontal scroll view, an
 * indicator view and the pager.
 */
package com.mivano.baibeishiyimall.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mivano.baibeishiyimall.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mClSearchMain = Utils.findRequiredViewAsType(source, R.id.cl_search_main, "field 'mClSearchMain'", ConstraintLayout.class);
    target.mIvSearchBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_search, "field 'mIvSearchBg'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mLlContainerMain = Utils.findRequiredViewAsType(source, R.id.ll_container_main, "field 'mLlContainerMain'", LinearLayout.class);
    // These five ids exist only for HomeFragment's product header and must be present in its
    // layout, or binding fails with the field's name.
    target.mClProductTabMain = Utils.findRequiredViewAsType(source, R.id.cl_product_tab_main, "field 'mClProductTabMain'", ConstraintLayout.class);
    target.mIvProductTabsBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_product_tabs, "field 'mIvProductTabsBg'", ImageView.class);
    target.mLlProductListHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlProductListHead'", LinearLayout.class);
    target.mHsvProductListHead = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'mHsvProductListHead'", HorizontalScrollView.class);
    // The indicator is bound as a plain View, so a view of any type with this id is accepted.
    target.mViewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'mViewIndicator'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mClSearchMain = null;
    target.mIvSearchBg = null;
    target.mIvLogo = null;
    target.mTvSearch = null;
    target.mLlContainerMain = null;
    target.mClProductTabMain = null;
    target.mIvProductTabsBg = null;
    target.mLlProductListHead = null;
    target.mHsvProductListHead = null;
    target.mViewIndicator = null;
    target.mViewPager = null;
  }
}
