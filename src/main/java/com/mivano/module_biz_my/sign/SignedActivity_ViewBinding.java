/*
 * Wires SignedActivity's views and click handlers from a root view into the activity's fields, and
 * later undoes that wiring. The constructor looks each view up by id, casts it to the field's
 * type, and sets three debounced click listeners that forward to the activity's handlers. It keeps
 * those three views so unbind can detach the listeners. unbind can run only once; a second call
 * throws.
 */
package com.mivano.module_biz_my.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;
import com.mivano.module_widget.et.ClearEditText;

public class SignedActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
     */
    private SignedActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners again.
     */
    private View view7f0b0253;
    private View view7f0b0241;
    private View view7f0b0143;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set, otherwise the required lookups below throw.
     */
    @UiThread
    public SignedActivity_ViewBinding(SignedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent under source, and the AsType and castView
     * variants also throw if the view has another class; the quoted string names the field or
     * method in that error message.
     */
    @UiThread
    public SignedActivity_ViewBinding(final SignedActivity target, View source) {
        this.target = target;

        target.mTvTradeAccount = Utils.findRequiredViewAsType(source, R.id.tv_trade_account, "field 'mTvTradeAccount'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'mEtName'", ClearEditText.class);
        // The customer type view is both a field and a click target, so it is found once, then
        // cast for the field and also kept for its listener.
        View view = Utils.findRequiredView(source, R.id.tv_customer_type, "field 'mTvCustomerType' and method 'onClickCustomerType'");
        target.mTvCustomerType = Utils.castView(view, R.id.tv_customer_type, "field 'mTvCustomerType'", TextView.class);
        view7f0b0253 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCustomerType();
            }
        });
        target.mIvTrangleCustomerType = Utils.findRequiredViewAsType(source, R.id.iv_trangle_customer_type, "field 'mIvTrangleCustomerType'", ImageView.class);
        target.mClCardTypeAll = Utils.findRequiredViewAsType(source, R.id.cl_card_type, "field 'mClCardTypeAll'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'mTvCardType' and method 'onClickCardType'");
        target.mTvCardType = Utils.castView(view, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        view7f0b0241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCardType();
            }
        });
        target.mIvTrangleCardType = Utils.findRequiredViewAsType(source, R.id.iv_trangle_card_type, "field 'mIvTrangleCardType'", ImageView.class);
        target.mEtId = Utils.findRequiredViewAsType(source, R.id.cet_id, "field 'mEtId'", ClearEditText.class);
        target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.cet_bank_account, "field 'mEtBankAccount'", ClearEditText.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.cet_mobile, "field 'mEtMobile'", ClearEditText.class);
        target.mClLInkmanAll = Utils.findRequiredViewAsType(source, R.id.cl_linkman, "field 'mClLInkmanAll'", ConstraintLayout.class);
        target.mEtLinkman = Utils.findRequiredViewAsType(source, R.id.cet_linkman, "field 'mEtLinkman'", ClearEditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'mEtPwd'", ClearEditText.class);
        target.mIvEyes = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mIvEyes'", ImageView.class);
        // The ll_next view has no field on the activity; it is looked up only to attach the submit
        // handler.
        view = Utils.findRequiredView(source, R.id.ll_next, "method 'onClickSubmit'");
        view7f0b0143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
    }

    /**
     * Clears every view field on the activity and detaches the three listeners, whose anonymous
     * classes hold the activity, so views that outlive the activity no longer reference it.
     */
    @Override
    @CallSuper
    public void unbind() {
        SignedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field work, so a second call hits the check above and throws instead
        // of touching the activity again.
        this.target = null;

        target.mTvTradeAccount = null;
        target.mEtName = null;
        target.mTvCustomerType = null;
        target.mIvTrangleCustomerType = null;
        target.mClCardTypeAll = null;
        target.mTvCardType = null;
        target.mIvTrangleCardType = null;
        target.mEtId = null;
        target.mEtBankAccount = null;
        target.mEtMobile = null;
        target.mClLInkmanAll = null;
        target.mEtLinkman = null;
        target.mEtPwd = null;
        target.mIvEyes = null;

        // Listeners are removed through the kept views rather than the activity fields, which were
        // just nulled; ll_next has no field at all.
        view7f0b0253.setOnClickListener(null);
        view7f0b0253 = null;
        view7f0b0241.setOnClickListener(null);
        view7f0b0241 = null;
        view7f0b0143.setOnClickListener(null);
        view7f0b0143 = null;
    }
}
