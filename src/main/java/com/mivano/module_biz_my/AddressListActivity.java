/*
 * Screen listing the user's saved addresses, with pull-to-refresh and load-more paging. A pull and
 * an AddressSaveSuccessEvent both restart the presenter, load-more requests go from the paging
 * adapter to mPresenter.loadMore, and the view callbacks switch between list and empty views and
 * stop the refresh spinner. When opened from an order flow, tapping an address posts an
 * AddressSelEvent carrying it and closes the screen. The EventBus registration made in
 * initDataInner is matched by the unregister in onDestroy.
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
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.event.AddressSaveSuccessEvent;
import com.mivano.module_baibeibase_biz.event.AddressSelEvent;
import com.mivano.module_baibeibase_biz.presenter.address.AddressListContract;
import com.mivano.module_baibeibase_biz.presenter.address.AddressListPresenterImpl;
import com.mivano.module_biz_my.adapter.AddrAdapter;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/addr_list")
public class AddressListActivity extends BramerelBaseActivity implements AddressListContract.View, LoadMoreAdapter.OnLoadListener {
    @BindView(R.id.srl) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv) RecyclerView mRecyclerView;
    @BindView(R.id.fl_empty_all) FrameLayout mFlEmpty;

    /**
     * Backing list handed to AddrAdapter at construction; later results are passed in with
     * setDatas.
     */
    List<ResAddrssModel> mListData = new ArrayList<>();
    AddrAdapter mAdapter;
    private LoadMoreAdapter mLoadMoreAdapter;
    AddressListContract.Presenter mPresenter;
    /**
     * Value of the "from" extra, which decides whether tapping an item picks an address for an
     * order.
     */
    String mFrom;

    @Override
    protected int getContextView() {
        return R.layout.activity_address_list;
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if(mPresenter == null) {
            mPresenter = new AddressListPresenterImpl(this);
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
                // A pull restarts the presenter; the spinner is stopped again by hideRefreshLayout
                // in the result callbacks.
                getAppPresenter().start();
            }
        });
        mAdapter = new AddrAdapter(mListData);
        // The item adapter is wrapped to add a load-more footer. The RecyclerView gets the
        // wrapper, and this activity receives its load requests through onLoadMore.
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so a save event can trigger a reload
        // while the screen exists.
        EventBus.getDefault().register(this);
        mFrom = getIntent().getStringExtra("from");
        // Only the two order sources install the pick listener. type_normal and any other or
        // missing value leave taps to the adapter's default handling.
        if("type_normal".equals(mFrom)) {
            // 正常状态，不处理
        } else if("type_order_submit".equals(mFrom) || "type_order_detail".equals(mFrom)) {
            mAdapter.setAdapterItemClickListener((position, itemData) -> {
                // The chosen address goes back to the order screen as an event rather than as an
                // activity result.
                EventBus.getDefault().post(new AddressSelEvent(itemData));
                finish();
                return false;
            });
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void onNoMoreData() {
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String msg) {
        // Empty data swaps the list for the empty view and stops the spinner.
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List<ResAddrssModel> datas) {
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Hands the result to the adapter and shows the load-more footer again.
        mAdapter.setDatas(datas);
        hideRefreshLayout();
        mLoadMoreAdapter.showLoadMore();
    }

    @Override
    public void onLoginExpired() {
        hideRefreshLayout();
        // Stops the spinner so it does not keep running behind the login dialog.
        DialogShowBizHelper.showLoginDailog(this);
    }

    /**
     * 重试
     */
    @Override
    public void onRetry() {
    }

    /**
     * 关闭下拉刷新提示
     */
    public void hideRefreshLayout() {
        // Only stops the spinner when it is running, so every callback can call this without
        // checking first.
        if(mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @OnClick(R.id.btn_add)
    public void onClickAddAddr() {
        AppRouter.routeToMyAddrAdd(this, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddressSaveSuccess(AddressSaveSuccessEvent event) {
        // Runs on the main thread; a save elsewhere reloads this list by restarting the presenter.
        getAppPresenter().start();
    }
}
