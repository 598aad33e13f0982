/*
 * Connects PaymentActivity's amount, title and list fields and its submit button to views found
 * under a given root, and undoes all of it on unbind. Each lookup fails at once if the view is
 * missing, and the description string names the field or method in the resulting error.
 */
package com.mivano.module_biz_order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View btnSubmitView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set.
   */
  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    target.mTvPaymentChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'mTvPaymentChannelTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    // The submit view is kept so unbind can detach its listener; the debouncing listener drops
    // rapid repeat taps before calling onClickSubmit.
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayAmount = null;
    target.mTvPaymentChannelTitle = null;
    target.mRv = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
