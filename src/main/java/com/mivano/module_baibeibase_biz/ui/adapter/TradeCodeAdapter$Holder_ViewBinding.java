/*
 * ButterKnife binding that finds the single code TextView of TradeCodeAdapter.Holder in the row
 * view and sets it to null on unbind, which may be called once.
 */
package com.mivano.module_baibeibase_biz.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class TradeCodeAdapter$Holder_ViewBinding implements Unbinder {
  private TradeCodeAdapter.Holder target;

  @UiThread
  public TradeCodeAdapter$Holder_ViewBinding(TradeCodeAdapter.Holder target, View source) {
    this.target = target;

    // Throws if item_trade_code has no tv_code, or if that view is not a TextView.
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeCodeAdapter.Holder target = this.target;
    // A repeat unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCode = null;
  }
}
