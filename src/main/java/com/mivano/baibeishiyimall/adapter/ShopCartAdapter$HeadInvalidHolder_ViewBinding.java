/*
 * Connects a HeadInvalidHolder to its inflated row. The constructor looks up the count and clear
 * TextViews by id and stores them in the holder, and unbind clears them again. unbind may run only
 * once for each binding instance.
 */
package com.mivano.baibeishiyimall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.baibeishiyimall.R;

public class ShopCartAdapter$HeadInvalidHolder_ViewBinding implements Unbinder {
  private ShopCartAdapter.HeadInvalidHolder target;

  @UiThread
  public ShopCartAdapter$HeadInvalidHolder_ViewBinding(ShopCartAdapter.HeadInvalidHolder target,
      View source) {
    this.target = target;

    target.mTvHeadCount = Utils.findRequiredViewAsType(source, R.id.tv_head_count, "field 'mTvHeadCount'", TextView.class);
    target.mTvHeadClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvHeadClear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdapter.HeadInvalidHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeadCount = null;
    target.mTvHeadClear = null;
  }
}
