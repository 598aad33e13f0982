/*
 * Binds TransferInAmountActivity's six text views and four copy icons from a root view, routing
 * each icon's debounced click to the matching copy handler on the activity. The constructor keeps
 * the four icon views so unbind can later remove their listeners and null the activity's view
 * fields. unbind may be called only once.
 */
package com.mivano.module_biz_my.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class TransferInAmountActivity_ViewBinding implements Unbinder {
    private TransferInAmountActivity target;

    /**
     * Copy icons kept only so unbind can detach their listeners; none of them is also a field on
     * the activity.
     */
    private View view7f0b00f5;
    private View view7f0b00f2;
    private View view7f0b00f3;
    private View view7f0b00f4;

    /**
     * Searches the window's decor view, so the content view must already be set.
     */
    @UiThread
    public TransferInAmountActivity_ViewBinding(TransferInAmountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id throws, naming the field or method from the quoted
     * string.
     */
    @UiThread
    public TransferInAmountActivity_ViewBinding(final TransferInAmountActivity target, View source) {
        this.target = target;

        target.mTvSignInfo = Utils.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'mTvSignInfo'", TextView.class);
        target.mTvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title_transfer_in, "field 'mTvAccountTitle'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account_transfer_in, "field 'mTvAccount'", TextView.class);
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        target.mTVHintTop = Utils.findRequiredViewAsType(source, R.id.tv_hint_top, "field 'mTVHintTop'", TextView.class);
        target.mTVHintBottom = Utils.findRequiredViewAsType(source, R.id.tv_hint_bottom, "field 'mTVHintBottom'", TextView.class);
        // Icons are looked up as plain views because the activity keeps no field for them; each
        // listener calls a handler that checks mModel before copying.
        View view = Utils.findRequiredView(source, R.id.iv_copy_bank_no_for_receiver, "method 'onClickCopyBankNo'");
        view7f0b00f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickCopyBankNo();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy_account_title_transfer_in, "method 'onClickCopyAccountTitle'");
        view7f0b00f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickCopyAccountTitle();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy_account_transfer_in, "method 'onClickCopyAccount'");
        view7f0b00f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickCopyAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy_bank_name, "method 'onClickCopyBankName'");
        view7f0b00f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickCopyBankName();
            }
        });
    }

    /**
     * Nulls the text view fields and drops the icon listeners, which reference the activity
     * through the captured target.
     */
    @Override
    @CallSuper
    public void unbind() {
        TransferInAmountActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSignInfo = null;
        target.mTvAccountTitle = null;
        target.mTvAccount = null;
        target.mTvBankName = null;
        target.mTVHintTop = null;
        target.mTVHintBottom = null;

        // Follows the constructor's order, and each view reference is nulled right after its
        // listener is cleared.
        view7f0b00f5.setOnClickListener(null);
        view7f0b00f5 = null;
        view7f0b00f2.setOnClickListener(null);
        view7f0b00f2 = null;
        view7f0b00f3.setOnClickListener(null);
        view7f0b00f3 = null;
        view7f0b00f4.setOnClickListener(null);
        view7f0b00f4 = null;
    }
}
