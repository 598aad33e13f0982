/*
 * Shows a list of trade-history records filtered by a start and end date. getAppPresenter creates
 * the presenter on first use, and a pull-to-refresh or a tap on the confirm view calls its
 * start(). Results come back through the View callbacks: onLoadData fills the list, onEmptyData
 * swaps in the empty frame, onNoMoreData stops paging and onLoginExpired opens a login dialog.
 * Each date field opens a picker whose listener rejects a conflicting pair and stores each
 * accepted date in mReqSearchTime, which getStartTime and getEndTime hand out. Paging goes through
 * a LoadMoreAdapter wrapped around the row adapter.
 */
package com.mivano.module_biz_trade;

import android.os.Bundle;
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
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.model.ReqDateModel;
import com.mivano.module_baibeibase.model.ResMyTradeHistoryItem;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.DateDialogUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.trade.TransactionHistoryListContract;
import com.mivano.module_baibeibase_biz.presenter.trade.TransactionHistoryListPresenterImpl;
import com.mivano.module_biz_trade.adapter.TradeHistoryListAdapter;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers the screen under this path, so other modules must open it with the path string
 * exactly as spelled here.
 */
@Route(path = "/trade/transaction_histroy")
public class TransactionHistoryListActivity extends BramerelBaseActivity implements LoadMoreAdapter.OnLoadListener, TransactionHistoryListContract.View {

    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_empty_all)
    FrameLayout mFlEmpty;
    @BindView(R2.id.tv_date_1)
    TextView mTvDate1;
    @BindView(R2.id.tv_date_2)
    TextView mTvDate2;

    /**
     * Row adapter; it is wrapped by mLoadMoreAdapter, and only the wrapper is attached to the
     * RecyclerView.
     */
    TradeHistoryListAdapter mAdapter;
    /**
     * Backing list handed to the row adapter when it is built; later pages arrive through setDatas
     * rather than by editing this list here.
     */
    List<ResMyTradeHistoryItem> mListData = new ArrayList<>();
    private LoadMoreAdapter mLoadMoreAdapter;


    @BindView(R2.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created on the first call to getAppPresenter; onLoadMore uses the field directly, so it
     * depends on that call having happened first.
     */
    TransactionHistoryListContract.Presenter mPresenter;
    /**
     * Holds the accepted start and end times as strings; it is created in initView, so the two
     * getters must not run before that.
     */
    ReqDateModel mReqSearchTime;


    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Lazy creation keeps one presenter per activity; later calls return the same instance.
        if (mPresenter == null) {
            mPresenter = new TransactionHistoryListPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_transaction_history_list;
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Both fields start at the placeholder "--" until a date is accepted, and this same text
        // is passed to the picker and to the range check.
        mTvDate1.setText("--");
        mTvDate2.setText("--");

        mReqSearchTime = new ReqDateModel();
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                     @Override
                                                     public void onRefresh() {
                                                         // The spinner is switched on before start(); each
                                                         // result callback turns it off again through
                                                         // hideRefreshLayout.
                                                         mSwipeRefreshLayout.setRefreshing(true);
                                                         getAppPresenter().start();
                                                     }
                                                 });

        mAdapter = new TradeHistoryListAdapter(mListData);
        mAdapter.setType(2);
        // The wrapper drives onLoadMore from its footer and lets onNoMoreData hide that footer.
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadMore() {
        // Asks the presenter for the next page; the answer comes back through onLoadData or
        // onNoMoreData.
        mPresenter.loadMore();
    }

    @Override
    public void onNoMoreData() {
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String msg) {
        // The message argument is not shown; the empty frame replaces the list and any running
        // refresh spinner is stopped.
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List<ResMyTradeHistoryItem> dataList) {
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Replaces the adapter's rows with the received list, then shows the load-more footer
        // again, which onNoMoreData may have hidden.
        mAdapter.setDatas(dataList);
        hideRefreshLayout();
        mLoadMoreAdapter.showLoadMore();
    }

    @Override
    public void onLoginExpired() {
        hideRefreshLayout();
        DialogShowBizHelper.showLoginDailog(this);
    }

    /**
     * Called from each result callback; it clears the spinner only when one is running.
     */
    public void hideRefreshLayout() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @OnClick(R2.id.tv_date_1)
    public void onClickDateOne() {
        // Opens the picker at the start field's current text, passing null and the end field's
        // text as the other date arguments; the end picker swaps these two.
        DateDialogUtils.showDateDialog(this, mTvDate1.getText().toString(), null, mTvDate2.getText().toString()
                , getDateSetListener(true));
    }

    @OnClick(R2.id.tv_date_2)
    public void onClickDateTwo() {
        DateDialogUtils.showDateDialog(this, mTvDate2.getText().toString(), mTvDate1.getText().toString(), null
                , getDateSetListener(false));
    }

    @OnClick(R2.id.tv_confirm)
    public void onClickConfirm() {
        // Restarts the query with whatever times mReqSearchTime holds at that moment; unlike
        // pull-to-refresh, it does not show the spinner.
        getAppPresenter().start();
    }

    /**
     * Builds a listener for one field: isOneDate picks the start field and its hint, otherwise the
     * end field and its hint. The listener pairs the picked date with the other field's current
     * text. When DateDialogUtils.isCompile returns true for that pair, it shows the hint and
     * changes nothing.
     */
    private DateDialogUtils.IOnDateSetListener getDateSetListener(boolean isOneDate) {
        String hint;
        TextView dateView;
        if (isOneDate) {
            dateView = mTvDate1;
            hint = "开始日期不能在结束日期之后";
        } else {
            dateView = mTvDate2;
            hint = "结束日期不能在开始日期之前";
        }


        return new DateDialogUtils.IOnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, String date) {
                String date1;
                String date2;
                if (isOneDate) {
                    date1 = date;
                    date2 = mTvDate2.getText().toString();
                } else {
                    date1 = mTvDate1.getText().toString();
                    date2 = date;
                }
                if (DateDialogUtils.isCompile(date1, date2)) {
                    Toast.makeText(TransactionHistoryListActivity.this, hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                // only keep the search time once the picked date is accepted
                if (isOneDate) {
                    // The picked date is converted by formatStrToTime and turned into a string by
                    // concatenation; in the end branch date2 is the picked date.
                    mReqSearchTime.startTime = FormatUtils.formatStrToTime(date1) + "";
                } else {
                    mReqSearchTime.endTime = FormatUtils.formatStrToTime(date2) + "";
                }
                // The visible text changes last, so a rejected date leaves both the field and
                // mReqSearchTime untouched.
                dateView.setText(date);
            }
        };
    }


    /**
     * Exposes the accepted times through the contract's View interface; until a date is accepted,
     * each keeps whatever value ReqDateModel starts with.
     */
    @Override
    public String getStartTime() {
        return mReqSearchTime.startTime;
    }


    @Override
    public String getEndTime() {
        return mReqSearchTime.endTime;
    }
}
