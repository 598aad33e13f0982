/*
 * Looks up the price, count and author text views of a listing row by id and stores them in a
 * ListingListAdapter.Holder. unbind nulls those three fields and the stored holder, so a second
 * unbind throws instead of clearing again.
 */
package com.mivano.module_biz_trade.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_trade.R;

public class ListingListAdapter$Holder_ViewBinding implements Unbinder {
  private ListingListAdapter.Holder target;

  @UiThread
  public ListingListAdapter$Holder_ViewBinding(ListingListAdapter.Holder target, View source) {
    this.target = target;

    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvListingAuthor = Utils.findRequiredViewAsType(source, R.id.tv_listing_author, "field 'mTvListingAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingListAdapter.Holder target = this.target;
    // The holder reference is the flag for whether unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvCount = null;
    target.mTvListingAuthor = null;
  }
}
