/*
 * Screen listing the user's tickets in a pull-to-refresh list, with a submit button that revokes
 * them. A pull-to-refresh calls start on the lazily created presenter, which reports back through
 * onGetTicketListSuccess or onGetTicketListFailed. These switch between the list and an empty
 * placeholder and stop the refresh spinner. Tapping submit asks for confirmation and then calls
 * revoke on the presenter, with getRevokeList returning mListData as the revoke list. A successful
 * revoke reloads the list, a failed one shows a toast, and the submit button is enabled only while
 * data is shown.
 */
package com.mivano.module_biz_trade;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.model.ResMyTicketItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase_biz.presenter.trade.TicketListContract;
import com.mivano.module_baibeibase_biz.presenter.trade.TicketListPresenterImpl;
import com.mivano.module_biz_trade.adapter.CommonTradeListAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/trade/ticket")
public class TicketListActivity extends BramerelBaseActivity implements TicketListContract.View {
    @BindView(2131427715) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rv) RecyclerView mRecyclerView;
    @BindView(R2.id.fl_empty_all) FrameLayout mFlEmpty;
    @BindView(R2.id.fl_submit) FrameLayout mFlSubmit;

    CommonTradeListAdapter mAdapter;
    /**
     * Handed to the adapter at construction; the submit check and getRevokeList read this same
     * list.
     */
    List<ResMyTicketItemModel> mListData = new ArrayList<>();

    TicketListContract.Presenter mPresenter;

    @Override
    protected int getContextView() {
        return R.layout.activity_ticket;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // Reloads through getAppPresenter rather than mPresenter, so the presenter is
                // created on first use.
                getAppPresenter().start();
            }
        });

        mAdapter = new CommonTradeListAdapter(mListData);
        mAdapter.setType(CommonTradeListAdapter.TYPE_TICKET);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Shared by the empty-result and failure paths: disables submit, shows the placeholder instead
     * of the list, and ends any refresh in progress.
     */
    public void onEmptyData(String msg) {
        mFlSubmit.setEnabled(false);
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

        hideRefreshLayout();
    }

    /**
     * setDatas replaces the adapter's rows; submit is enabled here and disabled in onEmptyData, so
     * the button works only while rows are shown.
     */
    public void onLoadData(List<ResMyTicketItemModel> data) {
        mFlSubmit.setEnabled(true);
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        mAdapter.setDatas(data);
        hideRefreshLayout();
    }

    public void hideRefreshLayout() {
        // Guarded so that calls made outside a refresh leave the layout untouched.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    @Nullable
    public IAppPresenter getAppPresenter() {
        // Created on the first call and reused afterwards, so every caller shares one presenter
        // bound to this view.
        if (mPresenter == null) {
            mPresenter = new TicketListPresenterImpl(this);
        }
        return mPresenter;
    }

    @OnClick({2131427468})
    public void onClickSubmit() {
        // With no tickets the tap is ignored and no dialog opens.
        if (Rx.isEmpty(mListData)) return;
        DialogShowUtils.showDialogTwoBtn(TicketListActivity.this, "确认撤单？", new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View v) {
                // Revoking starts only after the user confirms in the two-button dialog.
                mPresenter.revoke();
            }
        });
    }

    @Override
    public List<ResMyTicketItemModel> getRevokeList() {
        return mListData;
    }

    @Override
    public void onGetTicketListFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // A failed load shows the message, then falls back to the same empty state as an empty
        // result.
        onEmptyData(msg);
    }

    @Override
    public void onGetTicketListSuccess(List<ResMyTicketItemModel> data) {
        // An empty result shows the placeholder rather than an empty list.
        if (Rx.isEmpty(data)) {
            onEmptyData("");
        } else {
            onLoadData(data);
        }
    }

    @Override
    public void onRevokeFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRevokeSuccess() {
        // After a successful revoke the list is fetched again, so the screen reflects the state
        // after revoking.
        getAppPresenter().start();
    }
}
