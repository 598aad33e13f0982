/*
 * Shows customer service contacts fetched by CustomerServiceListPresenterImpl. getAppPresenter
 * creates that presenter on first use and returns the same one afterwards, and a pull-to-refresh
 * calls its start(). The presenter answers through the two contract callbacks: success swaps in
 * the list or the empty view and replaces the adapter data, while failure only stops the spinner.
 * A row tap goes to onClickItem, which hands the number to a single QQAndPhoneUtiles instance that
 * also receives the permission results.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.ResCustomerServiceModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.QQAndPhoneUtiles;
import com.mivano.module_baibeibase_biz.presenter.my.CustomerServiceContract;
import com.mivano.module_baibeibase_biz.presenter.my.CustomerServiceListPresenterImpl;
import com.mivano.module_widget.titlebar.XTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系客服：客服 QQ 与电话列表，点 QQ 发起临时会话，点电话拨号。下拉重新加载。
 */
@Route(path = "/my/customer_service")
public class CustomerServiceActivity extends BramerelBaseActivity implements CustomerServiceContract.View {

    @BindView(R2.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_empty_all)
    FrameLayout mFlEmpty;

    CustomerServiceContract.Presenter mPresenter;
    Adapter mAdapter;
    /**
     * One instance for the activity's whole life, so the permission results forwarded below reach
     * the same object the row taps used.
     */
    QQAndPhoneUtiles mQQAndPhoneUtiles = new QQAndPhoneUtiles();

    @Override
    protected int getContextView() {
        return R.layout.activity_customer_service;
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Created lazily; the refresh listener goes through this getter, so it still works if
        // nothing has created the presenter yet.
        if (mPresenter == null) {
            mPresenter = new CustomerServiceListPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((XTitleBar) findViewById(R.id.tb)).setTextCentent("联系客服");
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            getAppPresenter().start();
        });
        // Starts empty; data arrives only through setDatas in the success callback.
        mAdapter = new Adapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onGetCustomerServiceSuccess(List<ResCustomerServiceModel> models) {
        hideRefreshLayout();
        // Null and empty lists are handled alike: the empty frame shows, the list hides and the
        // adapter gets a fresh empty list, so it never holds null. For example, two models give
        // two rows and hide the empty frame.
        boolean empty = models == null || models.isEmpty();
        mFlEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        mAdapter.setDatas(empty ? new ArrayList<>() : models);
    }

    @Override
    public void onGetCustomerServiceFailed(String msg) {
        // msg is not shown, and the list or empty view keeps whatever state the last success left.
        hideRefreshLayout();
    }

    /** QQ 类型发起会话，电话类型拨号，其他类型不处理 */
    void onClickItem(ResCustomerServiceModel model) {
        if (model.isQQ()) {
            mQQAndPhoneUtiles.onClickQQ(this, model.number);
        } else if (model.isPhone()) {
            mQQAndPhoneUtiles.call(this, model.number);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded unfiltered, after the activity's own handling.
        mQQAndPhoneUtiles.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void hideRefreshLayout() {
        // Calls setRefreshing(false) only while the spinner is showing; both presenter callbacks
        // use it.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Inner rather than static, so bound rows can call the activity's onClickItem.
     */
    class Adapter extends AbsBaseAdapter<Holder, ResCustomerServiceModel> {

        Adapter(List<ResCustomerServiceModel> datas) {
            super(datas);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_service, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position, ResCustomerServiceModel data) {
            holder.mTvTitle.setText(data.name);
            holder.mTvTwo.setText(data.number);
            // Each bind replaces the row's listener, so a recycled row taps through to its current
            // model.
            holder.itemView.setOnClickListener(v -> onClickItem(data));
        }
    }

    /**
     * Looks up its two text views by id in the constructor instead of through field bindings.
     */
    static class Holder extends AbsBaseViewHolder {
        TextView mTvTitle;
        TextView mTvTwo;

        Holder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTwo = itemView.findViewById(R.id.tv_two);
        }
    }
}
