/*
 * Fills the image, title and time views of an AnnoAdapter.Holder by id from its item view. Each
 * lookup throws if the view is missing or has the wrong type. unbind nulls all three fields and
 * throws if called again after the first time.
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

public class AnnoAdapter$Holder_ViewBinding implements Unbinder {
    private AnnoAdapter.Holder target;

    @UiThread
    public AnnoAdapter$Holder_ViewBinding(AnnoAdapter.Holder target, View source) {
        this.target = target;

        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnoAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIv = null;
        target.mTvTitle = null;
        target.mTvTime = null;
    }
}
