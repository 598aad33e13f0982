/*
 * Binds the number and text views of a CardBagUseTipsAdapter.Holder to their ids in an inflated
 * row, and clears them on unbind.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase.R;

public class CardBagUseTipsAdapter$Holder_ViewBinding implements Unbinder {
  private CardBagUseTipsAdapter.Holder target;

  @UiThread
  public CardBagUseTipsAdapter$Holder_ViewBinding(CardBagUseTipsAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'mTvContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBagUseTipsAdapter.Holder target = this.target;
    // Unbinding twice fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvContext = null;
  }
}
