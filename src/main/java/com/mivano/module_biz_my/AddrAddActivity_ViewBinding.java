/*
 * Binds AddrAddActivity's views and click handlers by id against a view tree, by default the
 * activity's decor view. The constructor fills the activity's view fields and keeps references to
 * the four clickable views, each wired to the matching activity method through a debouncing click
 * listener. unbind reverses this once: it nulls the activity's fields, detaches every listener and
 * clears the held views, and a second call throws.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

public class AddrAddActivity_ViewBinding implements Unbinder {
    private AddrAddActivity target;

    private View llAreaView;
    private View llDefaultAddrView;
    private View tvDeleteView;
    private View btnSaveView;

    @UiThread
    public AddrAddActivity_ViewBinding(AddrAddActivity target) {
        // With no explicit root, lookups run against the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddrAddActivity_ViewBinding(final AddrAddActivity target, View source) {
        this.target = target;
        View view = source;
        // Each required lookup fails if the id is missing or the view has the wrong type, and the
        // error names the field.
        target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
        target.mEtName = Utils.findRequiredViewAsType(view, R.id.cet_name, "field 'mEtName'", ClearEditText.class);
        target.mEtMobile = Utils.findRequiredViewAsType(view, R.id.cet_mobile, "field 'mEtMobile'", ClearEditText.class);
        target.mTvArea = Utils.findRequiredViewAsType(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
        target.mEtAddrDetail = Utils.findRequiredViewAsType(view, R.id.cet_address_detail, "field 'mEtAddrDetail'", ClearEditText.class);
        target.mIvDefaultAddr = Utils.findRequiredViewAsType(view, R.id.iv_default_addr, "field 'mIvDefaultAddr'", ImageView.class);
        target.mTvDefaultAddr = Utils.findRequiredViewAsType(view, R.id.tv_default_addr, "field 'mTvDefaultAddr'", TextView.class);
        // The delete view is both a field and a click target, so it is looked up once, cast, and
        // kept for unbind.
        view = Utils.findRequiredView(view, R.id.tv_delete, "field 'mTvDeleteAddr' and method 'onClickDelete'");
        target.mTvDeleteAddr = Utils.castView(view, R.id.tv_delete, "field 'mTvDeleteAddr'", TextView.class);
        tvDeleteView = view;
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDelete();
            }
        });
        // From here on, lookups use source, because view now points at the delete view.
        view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClickArea'");
        llAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_default_addr, "method 'onClickAddrDefault'");
        llDefaultAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddrDefault();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSave'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddrAddActivity target = this.target;
        // target doubles as the bound flag. It is cleared first, so a repeated unbind throws
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mEtName = null;
        target.mEtMobile = null;
        target.mTvArea = null;
        target.mEtAddrDetail = null;
        target.mIvDefaultAddr = null;
        target.mTvDefaultAddr = null;
        target.mTvDeleteAddr = null;

        // Listeners are detached so the views no longer hold references back to the activity.
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;

        llAreaView.setOnClickListener(null);
        llAreaView = null;

        llDefaultAddrView.setOnClickListener(null);
        llDefaultAddrView = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
