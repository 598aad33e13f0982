/*
 * Binds TradeDialog.Holder's mTv to the tv_title view inside an item view, and unbind clears that
 * reference. The description string names the field in the error reported if the view is missing
 * or of another type.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase.R;

public class TradeDialog$Holder_ViewBinding implements Unbinder {
  private TradeDialog.Holder target;

  @UiThread
  public TradeDialog$Holder_ViewBinding(TradeDialog.Holder target, View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDialog.Holder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
  }
}
