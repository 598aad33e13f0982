/*
 * Screen at route /trade/market_trade_recode_list that shows market trade records in a
 * pull-to-refresh list with paging. A pull calls the presenter's start, and reaching the end calls
 * its loadMore through the LoadMoreAdapter wrapper. The presenter answers through the contract
 * callbacks. These switch between the list and the empty frame, stop the refresh spinner, and show
 * or hide the load-more footer.
 */
package com.mivano.module_biz_trade;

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
import com.mivano.module_baibeibase.model.ResMarketTradeRecodeItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.trade.MarketTradeRecodeListContract;
import com.mivano.module_baibeibase_biz.presenter.trade.MarketTradeRecodeListPresenterImpl;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场成交记录列表
 */
@Route(path = "/trade/market_trade_recode_list")
public class MarketTradeRecodeListActivity extends BramerelBaseActivity implements
        MarketTradeRecodeListContract.View, LoadMoreAdapter.OnLoadListener {

    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_empty)
    FrameLayout mFlEmpty;

    MarketTradeRecodeListAdapter mAdapter;
    private LoadMoreAdapter mLoadMoreAdapter;


    MarketTradeRecodeListContract.Presenter mPresenter;

    List<ResMarketTradeRecodeItemModel> mListData = new ArrayList<>();

    /**
     * Creates the presenter on the first call and returns the same instance after that. onLoadMore
     * calls mPresenter without this check, so the field must already be set by then.
     */
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new MarketTradeRecodeListPresenterImpl(this);
        }
        return mPresenter;
    }


    @Override
    protected int getContextView() {
        return R.layout.activity_market_trade_recode_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {


        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A pull keeps the spinner on and restarts loading from the presenter. Each contract
        // callback below turns the spinner off through hideRefreshLayout.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                getAppPresenter().start();
            }

        });


        // The RecyclerView gets the LoadMoreAdapter, which wraps mAdapter. Data goes into
        // mAdapter, while footer calls go to the wrapper.
        mAdapter = new MarketTradeRecodeListAdapter(mListData);
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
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

    //----------------------------
    // contract

    @Override
    public void onNoMoreData() {
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String msg) {
        // Hides the list and shows the empty frame; msg is not displayed here.
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List<ResMarketTradeRecodeItemModel> dataList) {

        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Hands dataList to mAdapter, then shows the footer again so scrolling can request another
        // page.
        mAdapter.setDatas(dataList);

        hideRefreshLayout();
        mLoadMoreAdapter.showLoadMore();

    }


    @Override
    public void onLoginExpired() {
        hideRefreshLayout();
        DialogShowBizHelper.showLoginDailog(this);
    }

    public void hideRefreshLayout() {
        // Turns the spinner off only when it is on, so callbacks that arrive without a pull change
        // nothing here.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
