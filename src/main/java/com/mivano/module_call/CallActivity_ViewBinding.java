/*
 * Wires a CallActivity to its views in one pass: four fields are assigned by id, and five views
 * get debounced listeners that call the matching activity methods. The listeners capture the
 * activity, and the view fields keep them reachable until unbind, which clears the fields first
 * and then removes each listener. The views must already exist in source, because every lookup
 * throws when an id is missing.
 */
package com.mivano.module_call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds CallActivity's profile, name, refresh layout and balance, plus its five clicks (bill
 * list, recharge, dial, gas station, more). unbind() reverses it exactly once.
 */
public class CallActivity_ViewBinding implements Unbinder {

    /**
     * Nulled by the first unbind; a null here means the bindings have already been cleared.
     */
    private CallActivity target;
    private View historyView;
    private View rechargeView;
    private View phoneView;
    private View oliView;
    private View moreView;

    @UiThread
    public CallActivity_ViewBinding(CallActivity target) {
        // Searches the whole window tree, so it must run after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it.
     */
    @UiThread
    public CallActivity_ViewBinding(final CallActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws, naming the field, and stops all the bindings
        // after it.
        target.mIvProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'mIvProfile'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        // The clicks have no fields; only their views are kept, so the listeners can be removed.
        view = Utils.findRequiredView(source, R.id.tv_get_history, "method 'onClickBillList'");
        this.historyView = view;
        // DebouncingOnClickListener drops taps that come before its posted re-enable runs on the
        // main thread, so a quick double tap calls the method once; that block is shared by all
        // such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBillList();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onClickRecharge'");
        this.rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRecharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClickCall'");
        this.phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_oli, "method 'onClickToGas'");
        this.oliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToGas();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClickMore'");
        this.moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CallActivity target = this.target;
        // Throws on a second call, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvProfile = null;
        target.mTvName = null;
        target.mSwipeRefreshLayout = null;
        target.mTvBalance = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // reach the activity through them.
        this.historyView.setOnClickListener(null);
        this.historyView = null;
        this.rechargeView.setOnClickListener(null);
        this.rechargeView = null;
        this.phoneView.setOnClickListener(null);
        this.phoneView = null;
        this.oliView.setOnClickListener(null);
        this.oliView = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
    }
}
