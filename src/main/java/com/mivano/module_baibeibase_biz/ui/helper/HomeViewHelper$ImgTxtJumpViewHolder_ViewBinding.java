/*
 * Binds the image-and-text holder's RecyclerView after the base binding sets the background image.
 * Unbind clears it before the base clears its own field.
 */
package com.mivano.module_baibeibase_biz.ui.helper;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class HomeViewHelper$ImgTxtJumpViewHolder_ViewBinding extends HomeViewHelper$HomeBaseViewHolder_ViewBinding {
  private HomeViewHelper.ImgTxtJumpViewHolder target;

  @UiThread
  public HomeViewHelper$ImgTxtJumpViewHolder_ViewBinding(HomeViewHelper.ImgTxtJumpViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted field name if the layout has no rv id or the view is not a
    // RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeViewHelper.ImgTxtJumpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind sees a null target and throws.
    this.target = null;

    target.mRv = null;

    super.unbind();
  }
}
