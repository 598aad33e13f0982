/*
 * Binds the search holder's logo image and search text view after the base binding sets the
 * background image. Unbind clears both, then lets the base clear its field.
 */
package com.mivano.module_baibeibase_biz.ui.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class HomeViewHelper$SearchViewHolder_ViewBinding extends HomeViewHelper$HomeBaseViewHolder_ViewBinding {
  private HomeViewHelper.SearchViewHolder target;

  @UiThread
  public HomeViewHelper$SearchViewHolder_ViewBinding(HomeViewHelper.SearchViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // Both lookups fail with the quoted field name if an id is missing or has the wrong view type.
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeViewHelper.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields means any later unbind sees null and throws rather than
    // running again.
    this.target = null;

    target.mIvLogo = null;
    target.mTvSearch = null;

    super.unbind();
  }
}
