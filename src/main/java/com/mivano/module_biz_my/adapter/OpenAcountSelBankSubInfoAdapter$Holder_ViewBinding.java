/*
 * Binds the single name text view of a bank sub-info row holder, and clears it again. The
 * constructor finds the view by id under the row view and fails if it is absent. unbind() nulls
 * the field and the stored holder, and throws if it is called a second time.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class OpenAcountSelBankSubInfoAdapter$Holder_ViewBinding implements Unbinder {
  private OpenAcountSelBankSubInfoAdapter.Holder target;

  @UiThread
  public OpenAcountSelBankSubInfoAdapter$Holder_ViewBinding(
      OpenAcountSelBankSubInfoAdapter.Holder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAcountSelBankSubInfoAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
