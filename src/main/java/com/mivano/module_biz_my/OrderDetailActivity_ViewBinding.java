/*
 * Connects an OrderDetailActivity to its layout: the constructor looks up fifteen views by id and
 * stores them in the activity's fields, and wires four clickable views (the three bottom buttons
 * and the address block) to the activity's click handlers. The clickable views are also held here
 * so that unbind can detach their listeners. unbind clears every field the constructor set and
 * throws if it is called a second time.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Held only so unbind can remove the click listener from the first bottom button. The other
   * three view fields play the same role for their views.
   */
  private View viewBtnLeft0;

  private View viewBtnLeft;

  private View viewBtnRight;

  private View viewClAddr;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the source tree or the view has another type.
    // The quoted text names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvAmountPayWait = Utils.findRequiredViewAsType(source, R.id.tv_amount_pay_wait, "field 'mTvAmountPayWait'", TextView.class);
    target.mTvTimePayWait = Utils.findRequiredViewAsType(source, R.id.tv_time_pay_wait, "field 'mTvTimePayWait'", TextView.class);
    target.mTvAddrName = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'mTvAddrName'", TextView.class);
    target.mTvAddrMobile = Utils.findRequiredViewAsType(source, R.id.tv_addr_mobile, "field 'mTvAddrMobile'", TextView.class);
    target.mTvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_addr_detail, "field 'mTvAddrDetail'", TextView.class);
    target.mIvAddrArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvAddrArrow'", ImageView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvProduct'", RecyclerView.class);
    target.mRvPaymentInfo = Utils.findRequiredViewAsType(source, R.id.rv_payment_info, "field 'mRvPaymentInfo'", RecyclerView.class);
    target.mRvOrderInfo = Utils.findRequiredViewAsType(source, R.id.rv_order_info, "field 'mRvOrderInfo'", RecyclerView.class);
    // A view that is both a field and a click target is fetched untyped once. It is then cast into
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_left0, "field 'mTvBottomBtnLeft0' and method 'onClickBottomLeftBtn0'");
    target.mTvBottomBtnLeft0 = Utils.castView(view, R.id.tv_btn_left0, "field 'mTvBottomBtnLeft0'", TextView.class);
    viewBtnLeft0 = view;
    // The debouncing listener drops a second click that lands before the main thread re-enables
    // clicks, so a fast repeat tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomLeftBtn0();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_left, "field 'mTvBottomBtnLeft' and method 'onClickBottomLeftBtn'");
    target.mTvBottomBtnLeft = Utils.castView(view, R.id.tv_btn_left, "field 'mTvBottomBtnLeft'", TextView.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomLeftBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_right, "field 'mTvBottomBtnRight' and method 'onClickBottomRightBtn'");
    target.mTvBottomBtnRight = Utils.castView(view, R.id.tv_btn_right, "field 'mTvBottomBtnRight'", TextView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomRightBtn();
      }
    });
    // The address block has no field on the activity. Only its listener is set, and the view is
    // held for unbind.
    view = Utils.findRequiredView(source, R.id.cl_addr, "method 'onClickAddr'");
    viewClAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddr();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes a second unbind
    // call hit the exception.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mIvBg = null;
    target.mTvStatus = null;
    target.mTvAmountPayWait = null;
    target.mTvTimePayWait = null;
    target.mTvAddrName = null;
    target.mTvAddrMobile = null;
    target.mTvAddrDetail = null;
    target.mIvAddrArrow = null;
    target.mRvProduct = null;
    target.mRvPaymentInfo = null;
    target.mRvOrderInfo = null;
    target.mTvBottomBtnLeft0 = null;
    target.mTvBottomBtnLeft = null;
    target.mTvBottomBtnRight = null;

    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners hold through the captured target.
    viewBtnLeft0.setOnClickListener(null);
    viewBtnLeft0 = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewClAddr.setOnClickListener(null);
    viewClAddr = null;
  }
}
