/*
 * Wires BuyActivityV2's view fields and its two header click areas to views in the layout. The
 * constructor looks up five required views and casts each to its field type, then puts debounced
 * listeners on the two click containers that call onClickBuyDelist and onClickBuyListing. unbind
 * reverses this by nulling the target's fields and detaching both listeners, and it can run only
 * once.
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

public class BuyActivityV2_ViewBinding implements Unbinder {
  private BuyActivityV2 target;

  private View view2131427392;

  private View view2131427393;

  @UiThread
  public BuyActivityV2_ViewBinding(BuyActivityV2 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivityV2_ViewBinding(final BuyActivityV2 target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the view is missing or has a different type, so
    // layout and fields must match.
    target.mTvDelist = Utils.findRequiredViewAsType(source, R.id.tv_delist, "field 'mTvDelist'", TextView.class);
    target.mIvArrowDelist = Utils.findRequiredViewAsType(source, R.id.iv_arrow_delist, "field 'mIvArrowDelist'", ImageView.class);
    target.mTvListing = Utils.findRequiredViewAsType(source, R.id.tv_listing, "field 'mTvListing'", TextView.class);
    target.mIvArrowListing = Utils.findRequiredViewAsType(source, R.id.iv_arrow_listing, "field 'mIvArrowListing'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cl_buy_delist, "method 'onClickBuyDelist'");
    // The view is kept so unbind can detach its listener later.
    view2131427392 = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // fast double tap switches pages only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyDelist();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_buy_listing, "method 'onClickBuyListing'");
    view2131427393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyListing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyActivityV2 target = this.target;
    // Because the target is nulled before cleanup, a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDelist = null;
    target.mIvArrowDelist = null;
    target.mTvListing = null;
    target.mIvArrowListing = null;
    target.mViewPager = null;

    // Detaching the listeners stops the views from holding callbacks into the released activity.
    view2131427392.setOnClickListener(null);
    view2131427392 = null;
    view2131427393.setOnClickListener(null);
    view2131427393 = null;
  }
}
