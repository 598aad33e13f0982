/*
 * Binds the helper row holder. The parent binding sets the shared title and arrow image, then
 * tv_title is looked up again into the helper holder's own field, which hides the parent's field
 * of the same name. Unbind clears that field and then calls the parent unbind.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class HelperAdapter$HelperHolder_ViewBinding extends
    HelperAdapter$CommonItemHolder_ViewBinding {
  private HelperAdapter.HelperHolder target;

  @UiThread
  public HelperAdapter$HelperHolder_ViewBinding(HelperAdapter.HelperHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HelperAdapter.HelperHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    super.unbind();
  }
}
