/*
 * Binds HomeFragmentV2's nine view fields to views looked up by id under the given source view,
 * and sets them back to null on unbind.
 */
package com.mivano.baibeishiyimall.fragment;

import android.support.design.widget.RaeTabLayout;
import android.view.View;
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

public class HomeFragmentV2_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private HomeFragmentV2 target;

  @UiThread
  public HomeFragmentV2_ViewBinding(HomeFragmentV2 target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here with an error
    // naming the field. Layout changes must therefore keep these ids and view types.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mClSearchMain = Utils.findRequiredViewAsType(source, R.id.cl_search_main, "field 'mClSearchMain'", ConstraintLayout.class);
    target.mIvSearchBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_search, "field 'mIvSearchBg'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mLlContainerMain = Utils.findRequiredViewAsType(source, R.id.ll_container_main, "field 'mLlContainerMain'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", RaeTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentV2 target = this.target;
    // Unbinding twice throws. The target reference is dropped before the fields are cleared, so
    // this binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields stay null from here until the fragment is bound again, so code touching views
    // after unbind would hit null.
    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mClSearchMain = null;
    target.mIvSearchBg = null;
    target.mIvLogo = null;
    target.mTvSearch = null;
    target.mLlContainerMain = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
