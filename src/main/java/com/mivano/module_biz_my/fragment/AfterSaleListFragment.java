/*
 * Shows the after-sale list in a paged RecyclerView with pull-to-refresh, acting as the view of
 * AfterSaleListContract. getAppPresenter creates the presenter lazily. The presenter is asked for
 * data by a swipe (start) or by the LoadMoreAdapter (loadMore). It answers through onLoadData,
 * onEmptyData, onNoMoreData or onLoginExpired, which switch between the list and the empty
 * placeholder and stop the refresh spinner. initView must run before any of these callbacks,
 * because they use the adapters it builds.
 */
package com.mivano.module_biz_my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.model.ResAfterSaleListItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase_biz.presenter.my.AfterSaleListContract;
import com.mivano.module_baibeibase_biz.presenter.my.AfterSaleListPresenterImpl;
import com.mivano.module_biz_my.adapter.AfterSaleListAdapter;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleListFragment extends BramerelBaseFragment implements AfterSaleListContract.View, LoadMoreAdapter.OnLoadListener {

    public static final int TYPE_AFTER_SALE = 0x06;

    @BindView(R2.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R2.id.fl_empty_all)
    FrameLayout mFlEmpty;

    AfterSaleListContract.Presenter mPresenter

            ;
    /**
     * Starts empty, so the list shows nothing until the first onLoadData.
     */
    List<ResAfterSaleListItemModel> mListData = new ArrayList<>();

    AfterSaleListAdapter mAdapter;
    /**
     * Wraps mAdapter, and it is this wrapper, not mAdapter, that the RecyclerView is given.
     */
    private LoadMoreAdapter mLoadMoreAdapter;

    public static AfterSaleListFragment newInstance() {
        return new AfterSaleListFragment();
    }

    /**
     * Creates the presenter on the first call and returns the same instance afterwards. The
     * refresh listener goes through this method, so a swipe works even if nothing has created the
     * presenter yet.
     */
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new AfterSaleListPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // hideRefreshLayout turns the spinner off when any presenter callback arrives.
                mSwipeRefreshLayout.setRefreshing(true);

                getAppPresenter().start();
            }
        });

        mAdapter = new AfterSaleListAdapter(mListData);
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getContextView() {
        return R.layout.fm_order_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onHandleBack(String extraFlag) {
        return false;
    }

    @Override
    public void onRetry() {

    }


    @Override
    public void onLoadMore() {
        // Reads mPresenter directly, so getAppPresenter must already have created it.
        mPresenter.loadMore();
    }

    @Override
    public void onNoMoreData() {
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String msg) {
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List<ResAfterSaleListItemModel> data) {
        // Showing the list and hiding the placeholder reverses an earlier onEmptyData.
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setDatas(data);
        hideRefreshLayout();
        mLoadMoreAdapter.showLoadMore();
    }

    @Override
    public void onLoginExpired() {
        hideRefreshLayout();
        // Stops the spinner first, then shows a login dialog over the host activity.
        DialogShowBizHelper.showLoginDailog(getActivity());
    }

    /**
     * Calls setRefreshing(false) only while the spinner is running, so callbacks that arrive
     * without a swipe leave it alone.
     */
    public void hideRefreshLayout() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
