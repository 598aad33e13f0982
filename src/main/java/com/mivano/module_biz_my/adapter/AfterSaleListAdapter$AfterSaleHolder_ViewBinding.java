/*
 * Extends the common holder binding with the detail text view of AfterSaleHolder. unbind clears
 * its own field first, then calls the parent's unbind so the shared fields are cleared too. Each
 * class keeps and checks its own target reference.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class AfterSaleListAdapter$AfterSaleHolder_ViewBinding extends AfterSaleListAdapter$CommonHolder_ViewBinding {
    private AfterSaleListAdapter.AfterSaleHolder target;

    @UiThread
    public AfterSaleListAdapter$AfterSaleHolder_ViewBinding(AfterSaleListAdapter.AfterSaleHolder target, View source) {
        super(target, source);
        this.target = target;

        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_btn_right, "field 'mTvDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        AfterSaleListAdapter.AfterSaleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvDetail = null;

        super.unbind();
    }
}
