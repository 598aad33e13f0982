/*
 * ButterKnife-style binder for BillListActivity. It finds the two date labels, the mobile input,
 * the refresh layout, the list and the empty frame under a root view and assigns them to the
 * activity's fields. It routes debounced taps on the two date labels and on the search button to
 * the activity's click handlers. unbind() nulls the fields and detaches the three listeners, and
 * it can run only once.
 */
package com.mivano.module_call;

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

import com.mivano.module_widget.et.ClearEditText;

public class BillListActivity_ViewBinding implements Unbinder {

    /**
     * The target is cleared in unbind(), which is what makes a second call throw.
     */
    private BillListActivity target;
    private View dateOneView;
    private View dateTwoView;
    private View searchView;

    @UiThread
    public BillListActivity_ViewBinding(BillListActivity targetSource) {
        // With no explicit root, the lookup runs over the window's decor view, so the activity's
        // content view must already be set.
        this(targetSource, targetSource.getWindow().getDecorView());
    }

    @UiThread
    public BillListActivity_ViewBinding(final BillListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'mTvDate1' and method 'onClickDateOne'");
        target.mTvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'mTvDate1'", TextView.class);
        this.dateOneView = view;
        // The debounced listener forwards one tap per burst to onClickDateOne, so a double tap
        // opens a single date dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateOne();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'mTvDate2' and method 'onClickDateTwo'");
        target.mTvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'mTvDate2'", TextView.class);
        this.dateTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateTwo();
            }
        });
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.cet, "field 'mEtMobile'", ClearEditText.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty_all, "field 'mFlEmpty'", FrameLayout.class);
        // The search button is bound only for its click and has no field in the activity. That is
        // why only the listener reference is kept.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BillListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDate1 = null;
        target.mTvDate2 = null;
        target.mEtMobile = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mFlEmpty = null;

        // The listeners are removed because they capture the activity. Leaving them on views that
        // outlive the binding would keep it reachable.
        this.dateOneView.setOnClickListener(null);
        this.dateOneView = null;
        this.dateTwoView.setOnClickListener(null);
        this.dateTwoView = null;
        this.searchView.setOnClickListener(null);
        this.searchView = null;
    }
}
