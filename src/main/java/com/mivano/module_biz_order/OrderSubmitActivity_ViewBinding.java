/*
 * Connects OrderSubmitActivity's ButterKnife-annotated fields to views in its layout and wires the
 * address frame and submit button to onClickAddr and onClickSubmit. Binding must happen after the
 * layout is set. unbind reverses all of it and may run only once.
 */
package com.mivano.module_biz_order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
    private OrderSubmitActivity target;

    private View flAddrView;
    private View submitView;

    @UiThread
    public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting the description text, if the id is not in the layout,
        // so a mismatched layout fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.fl_addr, "field 'mFlAddr' and method 'onClickAddr'");
        // castView also checks that the found view is a FrameLayout.
        target.mFlAddr = Utils.castView(view, R.id.fl_addr, "field 'mFlAddr'", FrameLayout.class);
        flAddrView = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap cannot open the address list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAddr();
            }
        });
        target.mClAddrEmpty = Utils.findRequiredViewAsType(source, R.id.cl_addr_empty, "field 'mClAddrEmpty'", ConstraintLayout.class);
        target.mClAddrHas = Utils.findRequiredViewAsType(source, R.id.cl_addr_has, "field 'mClAddrHas'", ConstraintLayout.class);
        target.mTvAddrName = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'mTvAddrName'", TextView.class);
        target.mTvAddrMobile = Utils.findRequiredViewAsType(source, R.id.tv_addr_mobile, "field 'mTvAddrMobile'", TextView.class);
        target.mTvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_addr_detail, "field 'mTvAddrDetail'", TextView.class);
        target.mRvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mRvProductList'", RecyclerView.class);
        target.mRvPaymentInfoList = Utils.findRequiredViewAsType(source, R.id.rv_product_amount_info, "field 'mRvPaymentInfoList'", RecyclerView.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.cet_remark, "field 'mEtRemark'", ClearEditText.class);
        // The button has no field, only a click method, so the view is kept in submitView just for
        // unbind to detach; debouncing keeps a double tap from submitting twice.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSubmitActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlAddr = null;
        target.mClAddrEmpty = null;
        target.mClAddrHas = null;
        target.mTvAddrName = null;
        target.mTvAddrMobile = null;
        target.mTvAddrDetail = null;
        target.mRvProductList = null;
        target.mRvPaymentInfoList = null;
        target.mEtRemark = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // stop referencing it.
        flAddrView.setOnClickListener(null);
        flAddrView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
