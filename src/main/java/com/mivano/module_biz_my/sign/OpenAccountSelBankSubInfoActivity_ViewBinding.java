/*
 * Connects OpenAccountSelBankSubInfoActivity to its layout using ButterKnife's pattern. The
 * constructor looks up each required view by ID, stores it in the activity's package-visible
 * fields, and attaches debounced click listeners that forward to onClickAddr and onClickSearch.
 * unbind reverses this by nulling the fields and removing both listeners.
 */
package com.mivano.module_biz_my.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;
import com.mivano.module_widget.et.ClearEditText;

public class OpenAccountSelBankSubInfoActivity_ViewBinding implements Unbinder {
    private OpenAccountSelBankSubInfoActivity target;

    private View addrAreaView;
    private View searchView;

    @UiThread
    public OpenAccountSelBankSubInfoActivity_ViewBinding(OpenAccountSelBankSubInfoActivity target) {
        // With no explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenAccountSelBankSubInfoActivity_ViewBinding(final OpenAccountSelBankSubInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the ID is absent, and the address
        // view is kept so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.tv_addr_area, "field 'mTvAddr' and method 'onClickAddr'");
        target.mTvAddr = Utils.castView(view, R.id.tv_addr_area, "field 'mTvAddr'", TextView.class);
        addrAreaView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the dialog or
        // starts a search only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddr();
            }
        });
        target.mEtKw = Utils.findRequiredViewAsType(source, R.id.cet_kw, "field 'mEtKw'", ClearEditText.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty_all, "field 'mFlEmpty'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenAccountSelBankSubInfoActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAddr = null;
        target.mEtKw = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mFlEmpty = null;

        // Listeners are removed before the references are dropped so the views stop holding the
        // anonymous listeners, which capture the activity.
        addrAreaView.setOnClickListener(null);
        addrAreaView = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
