/*
 * Binds BuyDelistDetailActivity's listing labels and count input from a root view. It forwards
 * taps on the submit button to onClickSubmit through a debouncing listener. The submit button has
 * no field on the target, so this class keeps the only reference to it for unbind to detach the
 * listener. unbind clears the target's fields, and calling it again throws IllegalStateException.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;

public class BuyDelistDetailActivity_ViewBinding implements Unbinder {
  private BuyDelistDetailActivity target;

  private View btnSubmitView;

  @UiThread
  public BuyDelistDetailActivity_ViewBinding(BuyDelistDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyDelistDetailActivity_ViewBinding(final BuyDelistDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if its id is missing under source
    // or the view is not the stated type, for example if cet_count is not a ClearEditText.
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_listing_author, "field 'mTvAuthor'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCountListing = Utils.findRequiredViewAsType(source, R.id.tv_count_listing, "field 'mTvCountListing'", TextView.class);
    target.mEtCountDelist = Utils.findRequiredViewAsType(source, R.id.cet_count, "field 'mEtCountDelist'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyDelistDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat call fail at the null check above instead of
    // touching views that were already released.
    this.target = null;

    target.mTvCode = null;
    target.mTvName = null;
    target.mTvAuthor = null;
    target.mTvPrice = null;
    target.mTvCountListing = null;
    target.mEtCountDelist = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
