/*
 * Finds the image view for a PhotoUploadAdapter.Holder in its item layout and assigns it to mIv.
 * unbind clears that field again and can run only once per instance.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class PhotoUploadAdapter$Holder_ViewBinding implements Unbinder {
  private PhotoUploadAdapter.Holder target;

  @UiThread
  public PhotoUploadAdapter$Holder_ViewBinding(PhotoUploadAdapter.Holder target, View source) {
    this.target = target;

    // Throws with the quoted field name if the layout has no R.id.iv view or that view is not an
    // ImageView.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoUploadAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
  }
}
