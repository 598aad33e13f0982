/*
 * Binds AutonymOneFragment's four error labels, four ClearEditText inputs and the Next row from
 * the inflated view, and routes clicks on the Next row to onClickNext. unbind nulls all nine
 * fields and detaches the click listener, and it may run only once per binding.
 */
package com.mivano.module_biz_my.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;
import com.mivano.module_widget.et.ClearEditText;

public class AutonymOneFragment_ViewBinding implements Unbinder {
  private AutonymOneFragment target;

  /**
   * Held apart from the fragment's fields so that unbind can remove the listener after
   * target.mLlNext has been nulled.
   */
  private View llNextView;

  @UiThread
  public AutonymOneFragment_ViewBinding(final AutonymOneFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws during binding,
    // before the fragment can use a null field.
    target.mTvErrIdNo = Utils.findRequiredViewAsType(source, R.id.tv_id_no_error, "field 'mTvErrIdNo'", TextView.class);
    target.mTvErrAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name_error, "field 'mTvErrAccountName'", TextView.class);
    target.mTvErrBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_no_error, "field 'mTvErrBankCard'", TextView.class);
    target.mTvErrMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile_error, "field 'mTvErrMobile'", TextView.class);
    target.mEtIdNo = Utils.findRequiredViewAsType(source, R.id.cet_id_no, "field 'mEtIdNo'", ClearEditText.class);
    target.mEtAccountName = Utils.findRequiredViewAsType(source, R.id.cet_account_name, "field 'mEtAccountName'", ClearEditText.class);
    target.mEtBankCard = Utils.findRequiredViewAsType(source, R.id.cet_bank_card_no, "field 'mEtBankCard'", ClearEditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.cet_mobile, "field 'mEtMobile'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'mLlNext' and method 'onClickNext'");
    target.mLlNext = Utils.castView(view, R.id.ll_next, "field 'mLlNext'", LinearLayout.class);
    llNextView = view;
    // The debouncing listener collapses rapid repeat taps into a single onClickNext call, which
    // keeps quick double taps from starting a second submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutonymOneFragment target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvErrIdNo = null;
    target.mTvErrAccountName = null;
    target.mTvErrBankCard = null;
    target.mTvErrMobile = null;
    target.mEtIdNo = null;
    target.mEtAccountName = null;
    target.mEtBankCard = null;
    target.mEtMobile = null;
    target.mLlNext = null;

    // Dropping the listener releases the anonymous class's reference to the fragment.
    llNextView.setOnClickListener(null);
    llNextView = null;
  }
}
