/*
 * Shows balance records (all, income or expenses) for a date range in a paged list with
 * pull-to-refresh, acting as the view of BalanceRecodeContract. newInstance stores the type and
 * range as arguments. initDataInner reads them unless setData or an event has already set a range,
 * and the presenter queries through getType, getStartTime and getEndTime. EventBus events only set
 * mRefreshData. The reload runs at the next onResumeUnique, so a hidden page reloads once on
 * return rather than once per event.
 */
package com.mivano.module_biz_my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;
import com.mivano.module_baibeibase.model.ReqDateModel;
import com.mivano.module_baibeibase.model.ResBalanceRecodeModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase_biz.event.BalanceAndIntegralRecodeRefreshEvent;
import com.mivano.module_baibeibase_biz.event.PropertyTransferOutSuccessEvent;
import com.mivano.module_baibeibase_biz.presenter.my.BalanceRecodeContract;
import com.mivano.module_baibeibase_biz.presenter.my.BalanceRecodePresenterImpl;
import com.mivano.module_biz_my.adapter.BalanceRecodeListAdapter;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceRecodeFragment extends BramerelBaseFragment implements BalanceRecodeContract.View, LoadMoreAdapter.OnLoadListener {

    /**
     * These are the values newInstance expects as type; getType turns them into the value sent to
     * the presenter.
     */
    public static final String TYPE_ALL = "type_all";//全部
    public static final String TYPE_COME_IN = "type_come_in";//收入明细
    public static final String TYPE_EXPENDITURE = "type_expenditure";//支出明细

    @BindView(R2.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R2.id.fl_empty_all)
    FrameLayout mFlEmpty;

    BalanceRecodeContract.Presenter mPresenter;
    List<ResBalanceRecodeModel> mListData = new ArrayList<>();

    BalanceRecodeListAdapter mAdapter;
    private LoadMoreAdapter mLoadMoreAdapter;
    private String mType;

    /**
     * Set by either event handler. It is cleared when onResumeUnique reloads and reset by
     * initDataInner.
     */
    boolean mRefreshData;

    /**
     * setData or a refresh event can overwrite the range at any time; the arguments fill it only
     * while it is still empty.
     */
    protected String mTimeStrat;
    protected String mTimeEnd;

    /**
     * The fragment must be created here, because initDataInner reads type and dates from
     * getArguments.
     */
    public static BalanceRecodeFragment newInstance(String type, String start, String end) {
        BalanceRecodeFragment f = new BalanceRecodeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("startTime", start);
        args.putString("endTime", end);

        f.setArguments(args);
        return f;
    }


    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Created lazily and reused, like the swipe path, which goes through this method.
        if (mPresenter == null) {
            mPresenter = new BalanceRecodePresenterImpl(this);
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

                getAppPresenter().start();
            }
        });

        mAdapter = new BalanceRecodeListAdapter(mListData);
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mType = getArguments().getString("type");

        // keep a range already set through setData or an event
        if (TextUtils.isEmpty(mTimeStrat)) {
            mTimeStrat = getArguments().getString("startTime");
        }

        if (TextUtils.isEmpty(mTimeEnd)) {
            mTimeEnd = getArguments().getString("endTime");
        }

        // Drops any refresh request raised before this point, so the next onResumeUnique does not
        // reload again.
        mRefreshData = false;
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_property_recode_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDataInner, so events sent after destruction no longer
        // reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onHandleBack(String extraFlag) {
        return false;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResumeUnique() {
        super.onResumeUnique();
        // Example: a transfer-out event arrives while the page is hidden. On return start() runs
        // once and the flag is cleared.
        if (mRefreshData) {
            getAppPresenter().start();
            mRefreshData = false;
        }
    }

    @Override
    public void setData(Object data) {

        // Objects of any other type go straight to super, and the current range stays.
        if (data instanceof ReqDateModel) {
            ReqDateModel model = (ReqDateModel) data;
            mTimeStrat = model.startTime;
            mTimeEnd = model.endTime;
        }

        super.setData(data);
    }

    /**
     * TYPE_COME_IN gives "in", TYPE_EXPENDITURE gives "out", and TYPE_ALL or a null type gives "".
     * Calling equals on the constant handles a null mType.
     */
    @Override
    public String getType() {
        if (TYPE_COME_IN.equals(mType)) {
            return "in";
        } else if (TYPE_EXPENDITURE.equals(mType)) {
            return "out";
        } else {
            return "";
        }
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
    public void onLoginExpired() {

    }

    @Override
    public void onLoadData(List<ResBalanceRecodeModel> data) {
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Clearing the placeholder and showing the list undoes an earlier onEmptyData.
        mAdapter.setDatas(data);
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
        // The null check skips a load-more request that arrives before any presenter exists.
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshData(BalanceAndIntegralRecodeRefreshEvent event) {
        // The event's range replaces the current one and is used by the reload at the next resume.
        mRefreshData = true;

        mTimeStrat = event.model.startTime;
        mTimeEnd = event.model.endTime;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPropertyTransferOutSuccess(PropertyTransferOutSuccessEvent event) {
        // Keeps the current dates and only asks for a reload.
        mRefreshData = true;

    }
}
