/*
 * Binds the announcement holder's icon and two text views from the inflated layout and clears them
 * on unbind. The super constructor runs first, so the base background field is set before these
 * lookups. Unbind clears this class's fields and then delegates, so the base clears its own field
 * last.
 */
package com.mivano.module_baibeibase_biz.ui.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class HomeViewHelper$AnnouncementViewHolder_ViewBinding extends HomeViewHelper$HomeBaseViewHolder_ViewBinding {
  private HomeViewHelper.AnnouncementViewHolder target;

  @UiThread
  public HomeViewHelper$AnnouncementViewHolder_ViewBinding(HomeViewHelper.AnnouncementViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks the id or holds a view of
    // another type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeViewHelper.AnnouncementViewHolder target = this.target;
    // The first unbind nulls the target, so a second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTop = null;
    target.mTvBottom = null;

    super.unbind();
  }
}
