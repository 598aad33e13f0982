/*
 * Binds the four text views of a CardBagItemUsedRecodeAdapter.Holder to their ids in an inflated
 * row, and clears them again on unbind.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase.R;

public class CardBagItemUsedRecodeAdapter$Holder_ViewBinding implements Unbinder {
  private CardBagItemUsedRecodeAdapter.Holder target;

  @UiThread
  public CardBagItemUsedRecodeAdapter$Holder_ViewBinding(CardBagItemUsedRecodeAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is of another type, and names
    // the field in the message.
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'mTvExpenditure'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBagItemUsedRecodeAdapter.Holder target = this.target;
    // A second unbind fails here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from referencing the row's views.
    target.mTvOrderNo = null;
    target.mTvExpenditure = null;
    target.mTvTime = null;
    target.mTvBalance = null;
  }
}
