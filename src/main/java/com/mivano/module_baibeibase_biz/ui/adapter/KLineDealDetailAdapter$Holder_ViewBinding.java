/*
 * ButterKnife binding that fills the three TextView fields of KLineDealDetailAdapter.Holder from
 * the row view and sets them back to null on unbind. The constructor must run before the fields
 * are read, and unbind may run only once.
 */
package com.mivano.module_baibeibase_biz.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase.R;

public class KLineDealDetailAdapter$Holder_ViewBinding implements Unbinder {
  private KLineDealDetailAdapter.Holder target;

  @UiThread
  public KLineDealDetailAdapter$Holder_ViewBinding(KLineDealDetailAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView, so the
    // layout must contain all three ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KLineDealDetailAdapter.Holder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvCount = null;
  }
}
