/*
 * Connects a HeadNormalHolder to its row by looking up the header TextView by id. unbind nulls
 * that field and the stored holder, and throws if it is called a second time.
 */
package com.mivano.baibeishiyimall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.baibeishiyimall.R;

public class ShopCartAdapter$HeadNormalHolder_ViewBinding implements Unbinder {
  private ShopCartAdapter.HeadNormalHolder target;

  @UiThread
  public ShopCartAdapter$HeadNormalHolder_ViewBinding(ShopCartAdapter.HeadNormalHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view makes this lookup throw instead of leaving the field null.
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdapter.HeadNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHead = null;
  }
}
