/*
 * Looks up the price, count and author text views by id and stores them in a
 * TradeProductDetailsIvsAdapter.Holder. A missing or wrongly typed view raises an exception naming
 * the field. unbind nulls the three fields and the stored holder, and a second call throws.
 */
package com.mivano.module_biz_trade.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_trade.R;

public class TradeProductDetailsIvsAdapter$Holder_ViewBinding implements Unbinder {
  private TradeProductDetailsIvsAdapter.Holder target;

  @UiThread
  public TradeProductDetailsIvsAdapter$Holder_ViewBinding(TradeProductDetailsIvsAdapter.Holder target,
      View source) {
    this.target = target;

    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvListingAuthor = Utils.findRequiredViewAsType(source, R.id.tv_listing_author, "field 'mTvListingAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeProductDetailsIvsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvCount = null;
    target.mTvListingAuthor = null;
  }
}
