/*
 * Shows the user's holdings in a list under a header with total market value, profit or loss, and
 * available funds. The presenter is restarted by a pull-to-refresh and by EventBus events for a
 * successful delist buy or a successful listing. It reports back through onLoadData, onEmptyData
 * and onNoMoreData, which switch between the list and the empty view and stop the spinner, and
 * through onGetMyHoldOtherInfoSuccess, which fills the header. A funds update event refreshes only
 * the available-funds figure. EventBus registration happens in initDataInner and is undone in
 * onDestroy.
 */
package com.mivano.module_biz_trade;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.ResMyHoldOtherInfoModel;
import com.mivano.module_baibeibase.model.ResMyHoldTradeItemModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.TradeDelistBuySuccessEvent;
import com.mivano.module_baibeibase_biz.event.TradeListingSuccessEvent;
import com.mivano.module_baibeibase_biz.event.UserInfoUpdateEvent;
import com.mivano.module_baibeibase_biz.presenter.trade.MyTradeHoldListContract;
import com.mivano.module_baibeibase_biz.presenter.trade.MyTradeHoldListPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.helper.MarketTxtColorHelper;
import com.mivano.module_biz_trade.adapter.HoldListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/trade/hold")
public class HoldListActivity extends BramerelBaseActivity implements MyTradeHoldListContract.View {


    @BindView(2131427715)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R2.id.app_bar)
    AppBarLayout mAppBarLayout;

    @BindView(R2.id.fl_empty_all)
    FrameLayout mFlEmpty;

    // head ///////////////////////
    @BindView(2131427768)
    TextView mTvAmountHold;

    @BindView(2131427770)
    TextView mTvAmountProfit;

    @BindView(2131427774)
    TextView mTvAmountUsable;

    MyTradeHoldListContract.Presenter mPresenter;

    // 数据
    List<ResMyHoldTradeItemModel> mListData = new ArrayList<>();

    HoldListAdapter mAdapter;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Created once and reused, so refreshes and event handlers all restart the same presenter.
        if (mPresenter == null) {
            mPresenter = new MyTradeHoldListPresenterImpl(this);
        }
        return mPresenter;
    }


    @Override
    protected int getContextView() {
        return R.layout.activity_hold_list_v2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Pull-to-refresh works only when the app bar is fully expanded, at offset 0; a collapsed
        // bar gives a negative offset such as -120, which disables it so the drag scrolls instead.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> mSwipeRefreshLayout.setEnabled(verticalOffset >= 0));
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown before the reload, and hideRefreshLayout turns it off when
                // a result arrives.
                mSwipeRefreshLayout.setRefreshing(true);
                getAppPresenter().start();
            }
        });

        mAdapter = new HoldListAdapter(mListData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; the subscribers below run on the main thread
        // because they touch views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 停止下拉刷新视图
    @Override
    public void onNoMoreData() {
        hideRefreshLayout();
    }


    @Override
    public void onEmptyData(String msg) {
        // The empty view and the list are never visible together; onLoadData flips them back.
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List<ResMyHoldTradeItemModel> data) {
        // A null or empty result is sent to the empty-state path instead of clearing the adapter.
        if (Rx.isEmpty(data)) {
            onEmptyData("");
            return;
        }
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setDatas(data);
        hideRefreshLayout();
    }

    public void hideRefreshLayout() {
        // Stops the spinner only if it is running, so a result that arrives without a pull leaves
        // the layout unchanged.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoginExpired() {

    }

    @Override
    public void onGetMyHoldOtherInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMyHoldOtherInfoSuccess(ResMyHoldOtherInfoModel model) {
        // Passing null makes setUserInfo read the session user, so the available-funds figure is
        // refreshed together with the other totals.
        setUserInfo(null);
        mTvAmountHold.setText(FormatUtils.formatAmount(model.totalMarketValue));

        // The profit text is formatted first, and its colour is then derived from that formatted
        // string.
        String profit = MarketTxtColorHelper.handleUpDownDate(model.totalProfitAndLoss);
        mTvAmountProfit.setText(profit);
        mTvAmountProfit.setTextColor(MarketTxtColorHelper.getColor2(profit));
    }

    private void setUserInfo(UserInfo userInfo) {
        // Falls back to the session user; with neither, the amount is left as it is.
        UserInfo info = userInfo != null ? userInfo : (UserInfo) SessionManager.getDefault().getUser();
        if (info == null) {
            return;
        }
        // 可用资金
        mTvAmountUsable.setText(info.getMoneyBalance());
    }

    /**
     * 摘牌买入成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickTradeDelistBuySuccessEvent(TradeDelistBuySuccessEvent event) {
        // Reloads holdings and totals after a successful delist buy.
        getAppPresenter().start();
    }

    /**
     * 挂牌成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickTradeListingSellSuccessEvent(TradeListingSuccessEvent event) {
        // Reloads holdings and totals after a successful listing.
        getAppPresenter().start();
    }

    /**
     * 更新资金
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUserInfo(UserInfoUpdateEvent event) {
        // An event without user info is ignored, so the shown balance stays as it is instead of
        // falling back to the session user.
        if (event.mUserInfo != null) {
            setUserInfo(event.mUserInfo);
        }
    }

}
