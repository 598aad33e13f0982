/*
 * Binds the two views of a trade tile holder from its row view and releases them on unbind. The
 * constructor looks each view up by id and casts it to its type, failing at once if either is
 * absent from the layout.
 */
package com.mivano.baibeishiyimall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.baibeishiyimall.R;

public class TradeFragItemAdapter$Holder_ViewBinding implements Unbinder {
  private TradeFragItemAdapter.Holder target;

  @UiThread
  public TradeFragItemAdapter$Holder_ViewBinding(TradeFragItemAdapter.Holder target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeFragItemAdapter.Holder target = this.target;
    // A second unbind finds the target already null and throws, so each binding is released once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
  }
}
