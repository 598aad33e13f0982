/*
 * Screen that lists call bill records, filtered by a start date, an end date and a mobile number,
 * with pull-to-refresh and load-more paging. The activity is the view side of a presenter created
 * lazily by getAppPresenter(). A refresh or a search starts the presenter, which reads the filters
 * back through getStartTime, getEndTime and getMobile and answers through onLoadData, onEmptyData
 * or onNoMoreData. Date picks are validated against the other date field before they are stored.
 * The list shows records through an inner adapter wrapped by a LoadMoreAdapter that asks for the
 * next page.
 */
package com.mivano.module_call;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.ResCallBillRecodeItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.DateDialogUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.call.CallBillRecodeListContract;
import com.mivano.module_baibeibase_biz.presenter.call.CallBillRecodeListPresenterImpl;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/call/bill_recode_list")
public class BillListActivity extends BramerelBaseActivity implements CallBillRecodeListContract.View, LoadMoreAdapter.OnLoadListener {

    @BindView(R.id.tv_date_1)
    TextView mTvDate1;

    /**
     * Both stay null until the user picks a valid date. They then hold FormatUtils.formatStrToTime
     * of the picked date, turned into a String, not the displayed date text.
     */
    protected String mTimeStrat;
    protected String mTimeEnd;

    @BindView(R.id.tv_date_2)
    TextView mTvDate2;

    @BindView(R.id.cet)
    ClearEditText mEtMobile;

    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.fl_empty_all)
    FrameLayout mFlEmpty;

    CallBillRecodeListContract.Presenter mPresenter;

    /**
     * mAdapter renders mListData, and mLoadMoreAdapter wraps it to add the load-more footer. The
     * RecyclerView is given the wrapper, so paging callbacks come back through onLoadMore.
     */
    private CallBillRecodeListAdapter mAdapter;
    List<ResCallBillRecodeItemModel> mListData = new ArrayList<>();

    private LoadMoreAdapter mLoadMoreAdapter;

    @Override
    protected int getContextView() {
        return R.layout.activity_bill_list;
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // The presenter is created on first use, so a refresh, a search or a base-class call all
        // get the same instance.
        if (mPresenter == null) {
            mPresenter = new CallBillRecodeListPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is set here as well because the presenter callbacks hide it via
                // hideRefreshLayout() when a response arrives.
                mSwipeRefreshLayout.setRefreshing(true);
                getAppPresenter().start();
            }
        });

        mAdapter = new CallBillRecodeListAdapter(mListData);

        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);

        // The screen starts in the empty state before any query. The empty message keeps
        // onEmptyData from showing a toast.
        onEmptyData("");
    }

    @OnClick(R.id.tv_date_1)
    public void onClickDateOne() {
        // Each date dialog gets its own current text plus the other field's text, in opposite
        // argument slots, so the two pickers are bounded by each other.
        DateDialogUtils.showDateDialog(this, mTvDate1.getText().toString(), null, mTvDate2.getText().toString(), getDateSetListener(true));
    }

    @OnClick(R.id.tv_date_2)
    public void onClickDateTwo() {
        DateDialogUtils.showDateDialog(this, mTvDate2.getText().toString(), mTvDate1.getText().toString(), null, getDateSetListener(false));
    }

    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        // The keyboard is hidden first so the results are not covered. start() then re-reads all
        // three filters from this view.
        InputMethodManagerUtils.hideSoftInput(this);
        getAppPresenter().start();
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
    public String getMobile() {
        // Returns the raw field text, which may be empty. Any validation of the number is left to
        // the presenter.
        return mEtMobile.getText().toString();
    }

    @Override
    public void onNoMoreData() {
        hideRefreshLayout();
        // Hiding the footer stops further load-more prompts once the presenter reports the last
        // page.
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String msg) {
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();

        // Callers can pass an empty string to switch to the empty view silently, as initView does.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadData(List<ResCallBillRecodeItemModel> listData) {
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The adapter's list is replaced with the received page. The footer is shown again so the
        // next scroll can request more.
        mAdapter.setDatas(listData);
        hideRefreshLayout();
        mLoadMoreAdapter.showLoadMore();
    }

    @Override
    public void onLoginExpired() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void requestData() {

    }

    public void hideRefreshLayout() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more is only forwarded once the presenter exists. A scroll before any refresh or
        // search does nothing.
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    private DateDialogUtils.IOnDateSetListener getDateSetListener(boolean isOneDate) {
        // The target TextView and the error text are chosen once, when the listener is built for
        // the start or the end field.
        TextView tv = isOneDate ? mTvDate1 : mTvDate2;
        String errorMsg = isOneDate ? "开始日期不能在结束日期之后" : "结束日期不能在开始日期之前";

        return new DateDialogUtils.IOnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, String dateString) {
                String date01, date02;
                // The picked date replaces whichever side is being edited. For example, picking a
                // new start date compares the pick (date01) against the end field's current text
                // (date02).
                if (isOneDate) {
                    date01 = dateString;
                    date02 = mTvDate2.getText().toString();
                } else {
                    date01 = mTvDate1.getText().toString();
                    date02 = dateString;
                }
                // When isCompile reports true, only a toast is shown. Neither the stored time nor
                // the displayed text changes, so the previous range stays in effect.
                if (DateDialogUtils.isCompile(date01, date02)) {
                    Toast.makeText(BillListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                } else {
                    // only a valid date range is kept for the query
                    if (isOneDate) {
                        mTimeStrat = FormatUtils.formatStrToTime(dateString) + "";
                    } else {
                        mTimeEnd = FormatUtils.formatStrToTime(dateString) + "";
                    }
                    // The label is updated after the stored time, so the visible date and the
                    // query value change together.
                    tv.setText(dateString);
                }
            }
        };
    }

}
