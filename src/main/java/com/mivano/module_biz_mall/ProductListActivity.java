/*
 * Shows the products of one category as a two-column grid with pull-to-refresh, load-more paging
 * and an empty-state panel. The category id comes from the launching intent and reaches the
 * presenter through getType. The presenter is created lazily by getAppPresenter and reports back
 * through the ProductListContract.View callbacks. A refresh calls start on the presenter, a
 * load-more request calls loadMore, and the result callbacks stop the refresh spinner.
 */
package com.mivano.module_biz_mall;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.category.ProductListContract;
import com.mivano.module_baibeibase_biz.presenter.category.ProductListPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.adapter.ProductListAdapter;
import com.mivano.module_widget.listview.LoadMoreAdapter;
import com.mivano.module_widget.titlebar.XTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Reachable by the router path in this annotation.
 */
@Route(path = "/mall/product_list")
public class ProductListActivity extends BramerelBaseActivity implements LoadMoreAdapter.OnLoadListener, ProductListContract.View {
    /**
     * Filled in by ProductListActivity_ViewBinding and reset to null by its unbind.
     */
    @BindView(R2.id.tb)
    XTitleBar mTitleBar;
    @BindView(R2.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_empty_all)
    FrameLayout mFlEmpty;
    String mCategoryId;
    ProductListAdapter mAdapter;
    /**
     * Backing list handed to the adapter when it is created; later loads pass their lists to the
     * adapter through setDatas.
     */
    List<ResProductModel> mListData = new ArrayList<>();
    private LoadMoreAdapter mLoadMoreAdapter;
    ProductListContract.Presenter mPresenter;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Created on first request and reused afterwards, so the refresh handler and every other
        // caller share one presenter.
        if (mPresenter == null) {
            mPresenter = new ProductListPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The title bar's right button opens mall search.
        mTitleBar.setmTitleBarRightListener(v -> AppRouter.routeToMallSearch(this));
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner showing until a result callback calls hideRefreshLayout.
                mSwipeRefreshLayout.setRefreshing(true);
                getAppPresenter().start();
            }
        });
        mAdapter = new ProductListAdapter(mListData);
        // The grid adapter is wrapped so the list gets the load-more footer; the wrapper, not
        // mAdapter, is the one set on the RecyclerView.
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Null if the intent has no "id" extra; getType hands whatever is stored here to the
        // presenter.
        mCategoryId = getIntent().getStringExtra("id");
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadMore() {
        // Uses the field directly, so it expects getAppPresenter to have already created the
        // presenter.
        mPresenter.loadMore();
    }

    @Override
    public String getType() {
        return mCategoryId;
    }

    @Override
    public void onNoMoreData() {
        // Stops the spinner and hides the load-more footer once the presenter reports there are no
        // more pages.
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onLoadData(List<ResProductModel> datas) {
        // Switches from the empty panel to the list, replaces the adapter's items and shows the
        // footer again so the next page can be requested.
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setDatas(datas);
        hideRefreshLayout();
        mLoadMoreAdapter.showLoadMore();
    }

    @Override
    public void onLoginExpired() {
        hideRefreshLayout();
        DialogShowBizHelper.showLoginDailog(this);
    }

    @Override
    public void onEmptyData(String msg) {
        // The reverse of onLoadData's visibility switch: the empty panel shows and the list is
        // hidden.
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    public void hideRefreshLayout() {
        // Checked first, so a call while no refresh is running leaves the layout untouched.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
