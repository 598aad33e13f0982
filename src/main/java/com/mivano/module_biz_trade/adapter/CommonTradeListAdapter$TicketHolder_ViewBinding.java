/*
 * Adds TicketHolder's selection icon to the shared holder binding: the parent constructor fills
 * the ten shared fields first, then mIvSel is found in the same row view.
 */
package com.mivano.module_biz_trade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivano.module_biz_trade.R;

public class CommonTradeListAdapter$TicketHolder_ViewBinding extends CommonTradeListAdapter$CommonHolder_ViewBinding {
  /**
   * Kept apart from the parent's target, which is private there, so each class checks its own.
   */
  private CommonTradeListAdapter.TicketHolder target;

  @UiThread
  public CommonTradeListAdapter$TicketHolder_ViewBinding(CommonTradeListAdapter.TicketHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mIvSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'mIvSel'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonTradeListAdapter.TicketHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The icon is cleared before the parent clears the shared fields and its own target.
    target.mIvSel = null;

    super.unbind();
  }
}
