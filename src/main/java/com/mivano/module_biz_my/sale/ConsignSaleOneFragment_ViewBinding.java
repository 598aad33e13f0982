/*
 * Wires the first-step fragment's view fields from its layout and routes submit-button taps to
 * onClickSubmit through a debouncing listener; unbind undoes both. Every lookup here is required,
 * so a missing id or a wrong view type throws at bind time. The button is also kept in its own
 * field, so unbind can still detach its click listener after the fragment's fields are nulled.
 */
package com.mivano.module_biz_my.sale;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class ConsignSaleOneFragment_ViewBinding implements Unbinder {
  private ConsignSaleOneFragment target;

  /**
   * Holds the submit button separately so unbind can remove its click listener.
   */
  private View view861;

  @UiThread
  public ConsignSaleOneFragment_ViewBinding(final ConsignSaleOneFragment target, View source) {
    this.target = target;

    View view;
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
    target.mTvIntegralExchange = Utils.findRequiredViewAsType(source, R.id.tv_integral_exchange, "field 'mTvIntegralExchange'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvAmountSale = Utils.findRequiredViewAsType(source, R.id.tv_sale_amount, "field 'mTvAmountSale'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvSaleTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'mTvSaleTime'", TextView.class);
    // One lookup serves as both the field and the click target; castView then checks that it is a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view861 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // triggers one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsignSaleOneFragment target = this.target;
    // The target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClMain = null;
    target.mTvIntegralExchange = null;
    target.mRv = null;
    target.mTvAmountSale = null;
    target.mTvFee = null;
    target.mTvSaleTime = null;
    target.mBtnSubmit = null;

    // Detaching the listener stops a view that outlives the binding from calling back into the
    // fragment.
    view861.setOnClickListener(null);
    view861 = null;
  }
}
