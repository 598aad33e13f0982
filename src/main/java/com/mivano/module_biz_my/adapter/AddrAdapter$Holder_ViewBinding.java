/*
 * Fills the five text fields of an AddrAdapter.Holder by looking each view up by id in the
 * holder's item view. Each lookup throws if the view is missing or has the wrong type. unbind
 * nulls all five fields and can run only once, because the first call clears the target reference.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class AddrAdapter$Holder_ViewBinding implements Unbinder {
    private AddrAdapter.Holder target;

    @UiThread
    public AddrAdapter$Holder_ViewBinding(AddrAdapter.Holder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
        target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
        target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddr'", TextView.class);
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddrAdapter.Holder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvName = null;
        target.mTvMobile = null;
        target.mTvFlag = null;
        target.mTvAddr = null;
        target.mTvEdit = null;
    }
}
