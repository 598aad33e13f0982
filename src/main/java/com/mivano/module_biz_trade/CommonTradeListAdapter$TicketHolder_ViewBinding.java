/*
 * Extends the common row binding for TicketHolder. The parent constructor fills the ten shared
 * fields first, and then this constructor adds the selection image. unbind clears that image
 * before handing off to the parent's unbind.
 */
package com.mivano.module_biz_trade;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class CommonTradeListAdapter$TicketHolder_ViewBinding extends CommonTradeListAdapter$CommonHolder_ViewBinding {
  /**
   * This is kept separate from the parent's private target, so each level checks its own cleared
   * state.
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

    target.mIvSel = null;

    super.unbind();
  }
}
