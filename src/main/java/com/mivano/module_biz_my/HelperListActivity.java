/*
 * Paged help list that a presenter fills by calling back into this view, which switches between
 * the list and an empty-state panel. A pull to refresh calls the presenter's start. A load-more
 * request from the wrapping adapter calls loadMore. The data, empty, no-more and login-expired
 * callbacks each stop the refresh spinner, so a refresh ends once the presenter answers with any
 * of them.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.model.CommonItemJumpModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.my.HelperListContract;
import com.mivano.module_baibeibase_biz.presenter.my.HelperListPresenterImpl;
import com.mivano.module_biz_my.adapter.HelperAdapter;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/helper_list")
public class HelperListActivity extends BramerelBaseActivity implements HelperListContract.View
        , LoadMoreAdapter.OnLoadListener {

    @BindView(R2.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_empty_all)
    FrameLayout mFlEmpty;

    /**
     * Created only in getAppPresenter; onLoadMore uses this field directly, so getAppPresenter
     * must have run before the first load-more callback.
     */
    HelperListContract.Presenter mPresenter;
    HelperAdapter mAdapter;
    List<CommonItemJumpModel> mListData = new ArrayList<>();

    /**
     * Wraps mAdapter and is the adapter the RecyclerView shows; it owns the load-more view that
     * showLoadMore and hideLoadMoreView toggle.
     */
    private LoadMoreAdapter mLoadMoreAdapter;

    @Override
    protected int getContextView() {
        return R.layout.activity_helper_list;
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new HelperListPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // Going through getAppPresenter creates the presenter on demand if it does not
                // exist yet.
                getAppPresenter().start();
            }
        });

        mAdapter = new HelperAdapter(mListData);
        mAdapter.setType(HelperAdapter.TYPE_HELPER);
        // Items go to the inner HelperAdapter, while the RecyclerView gets this wrapper so the
        // load-more view can be shown and hidden below them.
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mLoadMoreAdapter);

        mLoadMoreAdapter.setOnLoadListener(this);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void onNoMoreData() {
        hideRefreshLayout();
        // Hides the load-more view once the presenter reports there are no more pages.
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String msg) {
        // The message is not shown; the empty panel simply replaces the list.
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List listData) {
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The inner adapter gets the data, and showLoadMore then re-enables the load-more view
        // that onNoMoreData may have hidden.
        mAdapter.setDatas(listData);
        hideRefreshLayout();
        mLoadMoreAdapter.showLoadMore();
    }

    @Override
    public void onLoginExpired() {
        hideRefreshLayout();
        // Stops the spinner before prompting the user to log in again.
        DialogShowBizHelper.showLoginDailog(this);
    }

    public void hideRefreshLayout(){
        // Stops the spinner only when it is running, so callbacks that arrive without a refresh,
        // such as after a load-more, leave it alone.
        if (mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
