/*
 * Connects ProductSKUDialog to its layout. Each view field is looked up by id in the given root
 * view and cast to its type. The close and confirm views get debouncing click listeners that call
 * onClickClose and onClickConfirm, and they are kept in fields so unbind can remove those
 * listeners. unbind may run only once; it clears the target reference first, then nulls every view
 * field so the dialog no longer holds its views.
 */
package com.mivano.module_baibeibase_biz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;

public class ProductSKUDialog_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind finds it null and throws.
     */
    private ProductSKUDialog target;
    /**
     * Kept so unbind can remove the close view's listener.
     */
    private View view2131427494;
    /**
     * Kept so unbind can remove the confirm view's listener.
     */
    private View view2131427365;

    @UiThread
    public ProductSKUDialog_ViewBinding(final ProductSKUDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the field name when the id is absent or the view has
        // another type, so a layout mismatch fails at binding time.
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvNoticeExcep = Utils.findRequiredViewAsType(source, R.id.tv_notice_excep, "field 'mTvNoticeExcep'", TextView.class);
        target.mRvSku = Utils.findRequiredViewAsType(source, R.id.rv_sku, "field 'mRvSku'", RecyclerView.class);
        target.mTvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'mTvSub'", TextView.class);
        target.mTvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'mTvPlus'", TextView.class);
        target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
        view2131427494 = view;
        // The debouncing listener drops a click that arrives while a previous one is still being
        // handled, so a quick double tap triggers the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
        view2131427365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductSKUDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv = null;
        target.mTvPrice = null;
        target.mTvCount = null;
        target.mTvFlag = null;
        target.mTvContent = null;
        target.mTvNoticeExcep = null;
        target.mRvSku = null;
        target.mTvSub = null;
        target.mTvPlus = null;
        target.mEtCount = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the dialog.
        view2131427494.setOnClickListener(null);
        view2131427494 = null;
        view2131427365.setOnClickListener(null);
        view2131427365 = null;
    }
}
