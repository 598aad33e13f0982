/*
 * Binds the banner holder's BGABanner after the base binding has set the background image. Unbind
 * clears it, then hands off to the base unbind.
 */
package com.mivano.module_baibeibase_biz.ui.helper;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.mivano.module_baibeibase_biz.R;

public class HomeViewHelper$BannerViewHolder_ViewBinding extends HomeViewHelper$HomeBaseViewHolder_ViewBinding {
  private HomeViewHelper.BannerViewHolder target;

  @UiThread
  public HomeViewHelper$BannerViewHolder_ViewBinding(HomeViewHelper.BannerViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted field name if the layout has no banner id or the view there is not a
    // BGABanner.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", BGABanner.class);
  }

  @Override
  public void unbind() {
    HomeViewHelper.BannerViewHolder target = this.target;
    // A repeated unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;

    super.unbind();
  }
}
