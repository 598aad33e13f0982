/*
 * Lists points, token or mall-account change records for one in/out filter and date range, backed
 * by an IntegralRecodeContract presenter. The arguments fix the category and filter, and the
 * presenter reads them back through getType, getBigType, getStartTime and getEndTime. It reports
 * results through onLoadData, onEmptyData or onNoMoreData. Pull-to-refresh and load-more go
 * straight to the presenter, while EventBus events only set mRefreshData, so that reload waits for
 * the next onResumeUnique.
 */
package com.mivano.module_biz_my.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.model.ReqDateModel;
import com.mivano.module_baibeibase.model.ResBalanceRecodeModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase_biz.event.BalanceAndIntegralRecodeRefreshEvent;
import com.mivano.module_baibeibase_biz.event.ConsignSaleSuccessEvent;
import com.mivano.module_baibeibase_biz.event.TokenExchangeSuccessEvent;
import com.mivano.module_baibeibase_biz.event.WrExchangeSuccessEvent;
import com.mivano.module_baibeibase_biz.presenter.my.IntegralRecodeContract;
import com.mivano.module_baibeibase_biz.presenter.my.IntegralRecodePresenterImpl;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralRecodeFragment extends BramerelBaseFragment implements IntegralRecodeContract.View, LoadMoreAdapter.OnLoadListener {

    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    BalanceRecodeListAdapter mAdapter;
    /**
     * The list given to the adapter at creation; later results reach the adapter through setDatas.
     */
    List<ResBalanceRecodeModel> mListData = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private LoadMoreAdapter mLoadMoreAdapter;
    @BindView(R.id.fl_empty_all)
    FrameLayout mFlEmpty;
    /**
     * Pending-reload flag: set by the event handlers, cleared by initSubData and after the reload
     * in onResumeUnique.
     */
    boolean mRefreshData = false;
    /**
     * Created lazily by getAppPresenter; onLoadMore does nothing while it is still null.
     */
    IntegralRecodeContract.Presenter mPresenter;

    private static final String KEY_TYPE = "type";
    private static final String KEY_BIG_TYPE = "bigType";
    private static final String KEY_START_TIME = "startTime";
    private static final String KEY_END_TIME = "endTime";
    /**
     * Accepted values for the type argument; getType maps them to the presenter's query values.
     */
    public static final String TYPE_ALL = "type_all";//全部
    public static final String TYPE_COME_IN = "type_come_in";//收入
    public static final String TYPE_EXPENDITURE = "type_expenditure";//支出

    private String mType;
    private String mBigType;
    /**
     * Date range; once setData or a refresh event fills it, initDataInner no longer takes the
     * values from the arguments.
     */
    protected String mTimeStrat;
    protected String mTimeEnd;

    /**
     * Stores all four values in the arguments Bundle so initDataInner can read them back; any of
     * them may be null.
     */
    public static IntegralRecodeFragment newInstance(String bigType, String type, String startTime, String endTime) {
        IntegralRecodeFragment fragment = new IntegralRecodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BIG_TYPE, bigType);
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_START_TIME, startTime);
        bundle.putString(KEY_END_TIME, endTime);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // The first caller, whether the base class or a refresh, builds the single presenter
        // instance that later calls reuse.
        if (mPresenter == null) {
            mPresenter = new IntegralRecodePresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected
    int getContextView() {
        return com.mivano.module_biz_my.R.layout.fm_property_recode_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(com.mivano.module_biz_my.R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner before asking the presenter to reload from the start;
                // hideRefreshLayout turns it off when a result arrives.
                mSwipeRefreshLayout.setRefreshing(true);
                getAppPresenter().start();
            }
        });

        mAdapter = new BalanceRecodeListAdapter(mListData);
        // The LoadMoreAdapter wraps the record adapter; the wrapper is what goes on the
        // RecyclerView, and it reports reaching the end through onLoadMore.
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);
    }

    @Override
    protected void initSubData(@Nullable Bundle savedInstanceState) {
        super.initSubData(savedInstanceState);
        mRefreshData = false;
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // EventBus throws when the same subscriber registers twice, so this check lets the method
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments is assumed non-null, so the fragment has to be created through newInstance.
        mType = getArguments().getString(KEY_TYPE);
        mBigType = getArguments().getString(KEY_BIG_TYPE);
        // Only empty fields are filled from the arguments, so a range already set by setData or an
        // event is kept.
        if (TextUtils.isEmpty(mTimeStrat)) {
            mTimeStrat = getArguments().getString(KEY_START_TIME);
        }
        if (TextUtils.isEmpty(mTimeEnd)) {
            mTimeEnd = getArguments().getString(KEY_END_TIME);
        }
        // Exchange and mall-account categories use the token type, whose amounts carry no suffix.
        // Every other category, including a null one, uses the points type with its unit suffix.
        if ("type_big_integral_exchange_wr".equals(mBigType)) {
            mAdapter.setType(BalanceRecodeListAdapter.TYPE_TOKEN_RECODE);
        } else if ("type_big_mall_account".equals(mBigType)) {//商城账户
            mAdapter.setType(BalanceRecodeListAdapter.TYPE_TOKEN_RECODE);
        } else {
            mAdapter.setType(BalanceRecodeListAdapter.TYPE_INTEGRAL_RECODE);
        }
    }


    @Override
    public void onResumeUnique() {
        super.onResumeUnique();
        // The reload runs once here and the flag is cleared, so the next resume does not repeat
        // it.
        if (mRefreshData) {
            getAppPresenter().start();
            mRefreshData = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy means events that arrive while the fragment is paused
        // still set the flag.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onHandleBack(String from) {
        return false;
    }

    @Override
    public void setData(Object data) {
        // A ReqDateModel replaces the date range before the parent handles the data; the presenter
        // reads the new range on its next load.
        if (data instanceof ReqDateModel) {
            ReqDateModel dateModel = (ReqDateModel) data;
            mTimeStrat = dateModel.startTime;
            mTimeEnd = dateModel.endTime;
        }
        super.setData(data);
    }

    @Override
    public String getType() {
        // type_come_in maps to "in" and type_expenditure to "out"; type_all, null or any other
        // value gives an empty string.
        if (TYPE_COME_IN.equals(mType)) {
            return "in";
        } else if (TYPE_EXPENDITURE.equals(mType)) {
            return "out";
        }
        return "";
    }

    @Override
    public String getBigType() {
        return mBigType;
    }

    @Override
    public String getStartTime() {
        return mTimeStrat;
    }

    @Override
    public String getEndTime() {
        return mTimeEnd;
    }

    @Override
    public void onLoginExpired() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onNoMoreData() {
        // At the end of the data the spinner stops and the load-more footer is hidden.
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String errorMessage) {
        // Swaps the list for the empty view; onLoadData swaps them back.
        mFlEmpty.setVisibility(android.view.View.VISIBLE);
        mRecyclerView.setVisibility(android.view.View.GONE);
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List<ResBalanceRecodeModel> list) {
        mFlEmpty.setVisibility(android.view.View.GONE);
        mRecyclerView.setVisibility(android.view.View.VISIBLE);
        // Hands the whole list to the adapter, then shows the load-more footer again so scrolling
        // down can request the next page.
        mAdapter.setDatas(list);
        hideRefreshLayout();
        mLoadMoreAdapter.showLoadMore();
    }


    public void hideRefreshLayout() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Without a presenter there is nothing to page, so the request is dropped.
        if (null != mPresenter) {
            mPresenter.loadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshData(BalanceAndIntegralRecodeRefreshEvent event) {
        // Only a resumed fragment takes this event. It stores the new range and flags a reload,
        // which waits for the next onResumeUnique.
        if (!isResumed()) {
            return;
        }
        mRefreshData = true;
        mTimeStrat = event.model.startTime;
        mTimeEnd = event.model.endTime;
    }

    /**
     * A consign sale, token exchange or WR exchange marks the list stale whether or not the
     * fragment is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConsignSaleSuccess(ConsignSaleSuccessEvent event) {
        mRefreshData = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTokenExchangeSuccess(TokenExchangeSuccessEvent event) {
        mRefreshData = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWrExchangeSuccess(WrExchangeSuccessEvent event) {
        mRefreshData = true;
    }

}
