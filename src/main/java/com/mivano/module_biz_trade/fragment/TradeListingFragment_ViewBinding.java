/*
 * ButterKnife-style binder that wires a TradeListingFragment to its inflated layout. The
 * constructor looks up each required view under the given root and writes it into the fragment's
 * package-visible fields. It attaches debounced click listeners that forward taps on the code
 * text, the anonymous icon and the submit frame to the fragment's handler methods. The three
 * clickable views are also kept here so that unbind() can detach their listeners and null every
 * field, which leaves the binder unusable afterwards.
 */
package com.mivano.module_biz_trade.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_biz_trade.R;
import com.mivano.module_widget.et.ClearEditText;

public class TradeListingFragment_ViewBinding implements Unbinder {

    /**
     * Non-null only while bound. unbind() clears it first, so a second unbind() call fails fast
     * instead of touching fields again.
     */
    private TradeListingFragment target;
    /**
     * These references exist only so unbind() can remove the listeners. Without them, the
     * anonymous listeners, which capture the fragment, would stay attached to the views.
     */
    private View tvCodeView;
    private View ivAnonymousView;
    private View flSubmitView;

    @UiThread
    public TradeListingFragment_ViewBinding(final TradeListingFragment target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the failure message when the id is absent from
        // the layout. The lookup and the cast are split because the same view is both stored in a
        // field and given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClickCode'");
        target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
        this.tvCodeView = view;
        // The debouncing listener lets one click through and ignores further clicks until it
        // re-enables itself on the main thread, so a quick double tap calls onClickCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCode();
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPriceNews = Utils.findRequiredViewAsType(source, R.id.tv_price_news, "field 'mTvPriceNews'", TextView.class);
        target.mTvChangeRatio = Utils.findRequiredViewAsType(source, R.id.tv_price_ratio, "field 'mTvChangeRatio'", TextView.class);
        target.mTvPriceRise = Utils.findRequiredViewAsType(source, R.id.tv_price_rise, "field 'mTvPriceRise'", TextView.class);
        target.mTvPriceDrop = Utils.findRequiredViewAsType(source, R.id.tv_price_drop, "field 'mTvPriceDrop'", TextView.class);
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.cet_price, "field 'mEtPrice'", ClearEditText.class);
        target.mIvSub = Utils.findRequiredViewAsType(source, R.id.iv_sub_price, "field 'mIvSub'", ImageView.class);
        target.mIvPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus_price, "field 'mIvPlus'", ImageView.class);
        target.mEtCount = Utils.findRequiredViewAsType(source, R.id.cet_count, "field 'mEtCount'", ClearEditText.class);
        target.mTvCountSellable = Utils.findRequiredViewAsType(source, R.id.tv_count_sellable, "field 'mTvCountSellable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_anonymous, "field 'mIvAnonymous' and method 'onClickAnonymous'");
        target.mIvAnonymous = Utils.castView(view, R.id.iv_anonymous, "field 'mIvAnonymous'", ImageView.class);
        this.ivAnonymousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAnonymous();
            }
        });
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_submit, "field 'mFlSubmit' and method 'onClickSubmit'");
        target.mFlSubmit = Utils.castView(view, R.id.fl_submit, "field 'mFlSubmit'", FrameLayout.class);
        this.flSubmitView = view;
        // Taps are taken on the surrounding FrameLayout, not on mTvSubmit, so the whole submit
        // area is clickable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TradeListingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a concurrent or repeated unbind
        // sees the guard trip rather than a half-cleared fragment.
        this.target = null;

        target.mTvCode = null;
        target.mTvName = null;
        target.mTvPriceNews = null;
        target.mTvChangeRatio = null;
        target.mTvPriceRise = null;
        target.mTvPriceDrop = null;
        target.mEtPrice = null;
        target.mIvSub = null;
        target.mIvPlus = null;
        target.mEtCount = null;
        target.mTvCountSellable = null;
        target.mIvAnonymous = null;
        target.mTvSubmit = null;
        target.mFlSubmit = null;

        // Listeners are detached only after the field nulling. The fragment must not touch these
        // views after unbind() returns.
        this.tvCodeView.setOnClickListener(null);
        this.tvCodeView = null;
        this.ivAnonymousView.setOnClickListener(null);
        this.ivAnonymousView = null;
        this.flSubmitView.setOnClickListener(null);
        this.flSubmitView = null;
    }
}
