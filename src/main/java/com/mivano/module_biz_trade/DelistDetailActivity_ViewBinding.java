/*
 * Wires DelistDetailActivity's ten view fields and its submit click to views in the layout. The
 * constructor looks up each required view and casts it, and the submit container serves both as
 * the mFlSubmit field and as the click target that calls onClickSubmit through a debounced
 * listener. unbind nulls every field and detaches that one listener, and a second call throws.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

public class DelistDetailActivity_ViewBinding implements Unbinder {
  private DelistDetailActivity target;

  private View view2131427468;

  @UiThread
  public DelistDetailActivity_ViewBinding(DelistDetailActivity target) {
    // Searches from the window's decor view, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelistDetailActivity_ViewBinding(final DelistDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is absent or of another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_listing_author, "field 'mTvAuthor'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCountListing = Utils.findRequiredViewAsType(source, R.id.tv_count_listing, "field 'mTvCountListing'", TextView.class);
    target.mTvDelistType = Utils.findRequiredViewAsType(source, R.id.tv_delist_type, "field 'mTvDelistType'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    // One lookup serves two bindings: the view is cast into mFlSubmit and also gets the submit
    // click listener.
    view = Utils.findRequiredView(source, R.id.fl_submit, "field 'mFlSubmit' and method 'onClickSubmit'");
    target.mFlSubmit = Utils.castView(view, R.id.fl_submit, "field 'mFlSubmit'", FrameLayout.class);
    // Kept so unbind can remove the listener.
    view2131427468 = view;
    // Debouncing drops taps that arrive before the current one is handled, so one press calls
    // onClickSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    // Bound after the listener is set; the input field needs no click handling here.
    target.mEtCountDelist = Utils.findRequiredViewAsType(source, R.id.cet_count, "field 'mEtCountDelist'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelistDetailActivity target = this.target;
    // The target is nulled on the first call, so calling unbind again reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvCode = null;
    target.mTvName = null;
    target.mTvAuthor = null;
    target.mTvPrice = null;
    target.mTvCountListing = null;
    target.mTvDelistType = null;
    target.mTvSubmit = null;
    // mFlSubmit is nulled like the other fields, but its listener is removed separately below
    // through the stored view.
    target.mFlSubmit = null;
    target.mEtCountDelist = null;

    // Removing the listener stops the view from calling back into a released activity.
    view2131427468.setOnClickListener(null);
    view2131427468 = null;
  }
}
