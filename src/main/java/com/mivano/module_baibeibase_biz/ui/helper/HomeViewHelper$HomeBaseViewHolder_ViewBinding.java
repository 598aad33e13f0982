/*
 * Base binding for every home holder: the constructor finds the background image view by id and
 * stores it in the target, and unbind clears it. Subclass bindings call this constructor first and
 * this unbind last, and @CallSuper marks that overrides must call it.
 */
package com.mivano.module_baibeibase_biz.ui.helper;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class HomeViewHelper$HomeBaseViewHolder_ViewBinding implements Unbinder {
  private HomeViewHelper.HomeBaseViewHolder target;

  @UiThread
  public HomeViewHelper$HomeBaseViewHolder_ViewBinding(HomeViewHelper.HomeBaseViewHolder target,
      View source) {
    this.target = target;

    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeViewHelper.HomeBaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw above instead of running again.
    this.target = null;

    target.mIvBg = null;
  }
}
