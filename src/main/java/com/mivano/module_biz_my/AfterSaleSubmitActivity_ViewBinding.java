/*
 * Connects AfterSaleSubmitActivity to its layout. The constructor fills thirteen view fields by
 * id, casting each to the declared type, and routes taps on the reason row and the submit button
 * to onClickReason and onClickSubmit through debouncing listeners. unbind clears all those fields
 * and both listeners, so the activity's views must not be used after it runs; calling it a second
 * time throws IllegalStateException.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

public class AfterSaleSubmitActivity_ViewBinding implements Unbinder {
  private AfterSaleSubmitActivity target;

  private View view2131427659;

  private View view2131427376;

  @UiThread
  public AfterSaleSubmitActivity_ViewBinding(AfterSaleSubmitActivity target) {
    // Defaults the search root to the window's decor view, so ids anywhere in the window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleSubmitActivity_ViewBinding(final AfterSaleSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type makes Utils throw, naming
    // the quoted field in its message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'mTvReasonTitle'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mClRefundAll = Utils.findRequiredViewAsType(source, R.id.cl_refund_all, "field 'mClRefundAll'", ConstraintLayout.class);
    // The ll_exchange layout id is bound to the field mLlIntegralAll, so the two names refer to
    // the same row.
    target.mLlIntegralAll = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'mLlIntegralAll'", LinearLayout.class);
    target.mEtAmountRefund = Utils.findRequiredViewAsType(source, R.id.cet_amount, "field 'mEtAmountRefund'", ClearEditText.class);
    target.mTvIntegralTitle = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'mTvIntegralTitle'", TextView.class);
    target.mEtIntegralRefund = Utils.findRequiredViewAsType(source, R.id.cet_integral, "field 'mEtIntegralRefund'", ClearEditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.cl_remark, "field 'mEtRemark'", ClearEditText.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    // The view reference is kept so that unbind can later detach this listener.
    view = Utils.findRequiredView(source, R.id.ll_reason, "method 'onClickReason'");
    view2131427659 = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap does not call
    // onClickReason twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReason();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    view2131427376 = view;
    // Routing submit through the same kind of listener limits duplicate calls to onClickSubmit
    // from a fast double tap.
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
    AfterSaleSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call fails at the guard instead of clearing
    // fields twice.
    this.target = null;

    target.mTitleBar = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTvSize = null;
    target.mTvReasonTitle = null;
    target.mTvReason = null;
    target.mClRefundAll = null;
    target.mLlIntegralAll = null;
    target.mEtAmountRefund = null;
    target.mTvIntegralTitle = null;
    target.mEtIntegralRefund = null;
    target.mEtRemark = null;
    target.mRvPhoto = null;

    // Listeners are removed before the stored view references are dropped, which releases the
    // listeners' hold on the activity.
    view2131427659.setOnClickListener(null);
    view2131427659 = null;
    view2131427376.setOnClickListener(null);
    view2131427376 = null;
  }
}
