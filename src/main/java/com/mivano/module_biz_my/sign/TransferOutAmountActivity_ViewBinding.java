/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the submit
 * button and the forgot-password link to the activity's handlers. Each lookup is a required one,
 * so the layout must contain every listed id with a compatible view type. unbind reverses all of
 * this: it nulls the fields, detaches the listeners and allows only one call.
 */
package com.mivano.module_biz_my.sign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;
import com.mivano.module_widget.et.ClearEditText;

public class TransferOutAmountActivity_ViewBinding implements Unbinder {
  private TransferOutAmountActivity target;

  private View view2885;

  private View view2883;

  @UiThread
  public TransferOutAmountActivity_ViewBinding(TransferOutAmountActivity target) {
    // The default root is the window's decor view, so this constructor works only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferOutAmountActivity_ViewBinding(final TransferOutAmountActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or the wrong view class makes these lookups fail instead of leaving a null
    // field.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mTvAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_account_no, "field 'mTvAccountNo'", TextView.class);
    target.mTvBankSub = Utils.findRequiredViewAsType(source, R.id.tv_bank_sub, "field 'mTvBankSub'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.cet_transfer_amount, "field 'mEtAmount'", ClearEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'mEtPwd'", ClearEditText.class);
    target.mTvTimeTrade = Utils.findRequiredViewAsType(source, R.id.tv_time_trade, "field 'mTvTimeTrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    // Kept so unbind can remove the listener later.
    view2885 = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from calling
    // onClickSubmit twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    // This view is used only for its click and is not stored in a field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClickForgetPwd'");
    view2883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferOutAmountActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mTvBank = null;
    target.mTvAccountName = null;
    target.mTvAccountNo = null;
    target.mTvBankSub = null;
    target.mTvFee = null;
    target.mEtAmount = null;
    target.mEtPwd = null;
    target.mTvTimeTrade = null;
    target.mBtnSubmit = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    view2885.setOnClickListener(null);
    view2885 = null;
    view2883.setOnClickListener(null);
    view2883 = null;
  }
}
