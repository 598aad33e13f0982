/*
 * Looks up the six shared views of a CommonHolder by id: order number, status, image, name, size
 * and count. Each lookup throws if the view is missing or has the wrong type. unbind nulls them
 * and may run once. @CallSuper requires subclasses, such as the AfterSaleHolder binding, to call
 * it from their own unbind.
 */
package com.mivano.module_biz_my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;

public class AfterSaleListAdapter$CommonHolder_ViewBinding implements Unbinder {
    private AfterSaleListAdapter.CommonHolder target;

    @UiThread
    public AfterSaleListAdapter$CommonHolder_ViewBinding(AfterSaleListAdapter.CommonHolder target, View source) {
        this.target = target;

        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AfterSaleListAdapter.CommonHolder target = this.target;
        // The target is cleared on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvOrderNo = null;
        target.mTvStatus = null;
        target.mIv = null;
        target.mTvName = null;
        target.mTvSize = null;
        target.mTvCount = null;
    }
}
