/*
 * Binds WRExchangeActivity's view fields by id from a source view and routes clicks on the submit
 * button to onClickSubmit through a debouncing listener. The one-argument constructor uses the
 * window's decor view as the source. unbind nulls the fields and removes the click listener. It
 * works only once; a second call throws IllegalStateException.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;

public class WRExchangeActivity_ViewBinding implements Unbinder {
    private WRExchangeActivity target;

    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View submitView;

    @UiThread
    public WRExchangeActivity_ViewBinding(WRExchangeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WRExchangeActivity_ViewBinding(WRExchangeActivity target, View source) {
        this.target = target;

        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
        target.mTvTipsExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange_tips, "field 'mTvTipsExchange'", TextView.class);
        target.mEtCount = Utils.findRequiredViewAsType(source, R.id.cet_count, "field 'mEtCount'", ClearEditText.class);

        // One lookup serves both the button field and the click binding, so the button must exist
        // in the layout or this call throws.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });

        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WRExchangeActivity target = this.target;
        // target is nulled just below, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvIntegral = null;
        target.mTvTipsExchange = null;
        target.mEtCount = null;
        target.mBtnSubmit = null;
        target.mTvTips = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
