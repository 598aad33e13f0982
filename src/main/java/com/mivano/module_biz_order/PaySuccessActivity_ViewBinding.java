/*
 * Connects PaySuccessActivity's two text views and wires tv_left and tv_right to onClickLeft and
 * onClickRight. Those two views are held only so that unbind can detach their listeners. unbind
 * may run only once.
 */
package com.mivano.module_biz_order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    private View tvLeftView;
    private View tvRightView;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // Throws, quoting the description, if the id is missing or the view is not a TextView.
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClickLeft'");
        tvLeftView = view;
        // Debouncing drops a second tap that arrives before the first is handled, so one press
        // cannot route twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClickRight'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickRight();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPayType = null;
        target.mTvPayAmount = null;

        // Detaching the listeners releases the anonymous classes holding the activity, so the
        // views no longer keep it reachable.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
