/*
 * Extends the common row binding with a second text view. The parent constructor binds the title
 * and arrow image first, then this one adds tv_two. Unbind clears its own field before delegating
 * to the parent, and a repeated unbind throws because the target is already null.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class HelperAdapter$CommonItemHolder2_ViewBinding extends
    HelperAdapter$CommonItemHolder_ViewBinding {
  private HelperAdapter.CommonItemHolder2 target;

  @UiThread
  public HelperAdapter$CommonItemHolder2_ViewBinding(HelperAdapter.CommonItemHolder2 target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    HelperAdapter.CommonItemHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTwo = null;

    super.unbind();
  }
}
