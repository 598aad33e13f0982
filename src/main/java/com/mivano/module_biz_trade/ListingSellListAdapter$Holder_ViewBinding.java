/*
 * Connects a ListingSellListAdapter.Holder to its row by looking up the price, count and
 * listing-author text views by id. unbind clears target and then nulls the three fields, and a
 * second unbind throws.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListingSellListAdapter$Holder_ViewBinding implements Unbinder {
  private ListingSellListAdapter.Holder target;

  @UiThread
  public ListingSellListAdapter$Holder_ViewBinding(ListingSellListAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not a TextView; the quoted field name
    // appears in that error.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvListingAuthor = Utils.findRequiredViewAsType(source, R.id.tv_listing_author, "field 'mTvListingAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingSellListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvCount = null;
    target.mTvListingAuthor = null;
  }
}
