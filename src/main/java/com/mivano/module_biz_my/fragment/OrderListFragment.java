/*
 * Shows one tab of the user's order list, filtered by a tab code read from the fragment arguments.
 * An OrderListContract presenter fetches pages and reports back through onLoadData, onEmptyData,
 * onNoMoreData or onLoginExpired, and a LoadMoreAdapter around the list adapter asks for further
 * pages. Item buttons record the tapped order in mOrderSel before paying, showing logistics or
 * confirming receipt; the receipt presenter later reads that order through getOrderNo. EventBus
 * events about payment, cancellation, receipt and removal make the tab reload from the presenter
 * or drop rows locally.
 */
package com.mivano.module_biz_my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.model.ResOrderListItemModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitCompletedModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListenerV2;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.OrderCancelSuccessEvent;
import com.mivano.module_baibeibase_biz.event.OrderReceiverConfirmEvent;
import com.mivano.module_baibeibase_biz.event.OrderRemoveSuccessEvent;
import com.mivano.module_baibeibase_biz.event.PaySuccessEvent;
import com.mivano.module_baibeibase_biz.presenter.my.OrderListContract;
import com.mivano.module_baibeibase_biz.presenter.my.OrderListPresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderReceiverContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderReceiverPresenterImpl;
import com.mivano.module_biz_my.adapter.OrderListAdapter;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BramerelBaseFragment implements OrderListContract.View , LoadMoreAdapter.OnLoadListener, OrderReceiverContract.View {
    /**
     * Tab codes passed to newInstance and stored in mType; the presenter reads the tab through
     * getType, and the event handlers below use it to decide whether to reload.
     */
    public static final int TYPE_All = 0;
    public static final int TYPE_PAYMENT_WAIT    = 1;//待付款
    public static final int TYPE_DELIVER_WAIT    = 2;//待发货
    public static final int TYPE_RECEIVER_WAIT   = 3;//待收货
    public static final int TYPE_COMPLET         = 4;//已完成
    public static final int TYPE_CANCEL          = 5;//已取消

    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView       mRecyclerView;
    @BindView(R.id.fl_empty_all)
    FrameLayout mFlEmpty;

    OrderListContract.Presenter mPresenter;
    OrderReceiverContract.Presenter mPresenterRec;
    OrderListAdapter mAdapter;
    /**
     * Handed to the OrderListAdapter constructor; onEventRemoveSuccess edits this list in place
     * and then passes it to setDatas again.
     */
    List<ResOrderListItemModel> mListData = new ArrayList<>();
    private LoadMoreAdapter mLoadMoreAdapter;
    private int mPositionSel;//选择的item位置
    /**
     * Set on every item button tap and read by getOrderNo, so the receipt presenter acts on the
     * order tapped last.
     */
    private ResOrderListItemModel mOrderSel;//选择的item

    private int mType;

    /**
     * initView reads the "type" argument without a null check, so the fragment must be built here
     * or otherwise given arguments.
     */
    public static OrderListFragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle            bundle   = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates the list presenter on first call. Refresh and event reloads go through this method,
     * but onLoadMore reads mPresenter directly and relies on this having run once before.
     */
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if(mPresenter == null) {
            mPresenter = new OrderListPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle =getArguments();
        mType = bundle.getInt("type");
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(com.mivano.module_biz_my.R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // The spinner is turned on here and turned off by hideRefreshLayout in the result
                // callbacks.
                getAppPresenter().start();
            }
        });

        mAdapter = new OrderListAdapter(mListData);
        // The adapter type comes from getTypeAdapterByCurType, not straight from mType.
        mAdapter.setType(getTypeAdapterByCurType());
        mAdapter.setAdapterItemClickListenerV2(new IAdapterItemClickListenerV2<ResOrderListItemModel>() {
            @Override
            public boolean onClickItemListener(int position, String tag, ResOrderListItemModel t) {
                mOrderSel =  t;
                mPositionSel = position;
                // The selection is stored even when the tag matches no case; in that case nothing
                // else happens.
                switch (tag) {
                    case "pay": {//去付款
                        onItemClickToPay();
                        break;
                    }
                    case "express_info": {//查看物流
                        onItemClickToExpress();
                        break;
                    }
                    case "receiver_confirm": {//确认收货
                        onItemClickReceiverConfirm();
                        break;
                    }
                }
                return false;
            }
        });
        // The RecyclerView gets this wrapper, not mAdapter, so change notifications after local
        // edits go to mLoadMoreAdapter.
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mLoadMoreAdapter);

        // When the footer is reached, onLoadMore forwards to the presenter's loadMore.
        mLoadMoreAdapter.setOnLoadListener(this);
    }

    @Override
    protected int getContextView() {
        return com.mivano.module_biz_my.R.layout.fm_order_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void onNoMoreData() {
        // Called when the presenter has no more pages; the footer is hidden so no further load is
        // triggered.
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String msg) {
        // The message is ignored; the empty view replaces the list.
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List<ResOrderListItemModel> data) {
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setDatas(data);
        hideRefreshLayout();
        // Re-shows the footer after each result so that scrolling to the end asks for the next
        // page.
        mLoadMoreAdapter.showLoadMore();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoginExpired() {
        hideRefreshLayout();
        DialogShowBizHelper.showLoginDailog(getActivity());
    }

    @Override
    public boolean onHandleBack(String action) {
        return false;
    }

    public void hideRefreshLayout() {
        // Only stops the spinner when it is running, so the result callbacks can call this every
        // time.
        if(mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getType() {
        return mType;
    }

    /**
     * Codes 1 to 5 map to the same numbers, while TYPE_All and any unknown value give -1; for
     * example mType 3 gives 3 and mType 0 gives -1.
     */
    private int getTypeAdapterByCurType() {
        switch (mType) {
            case OrderListFragment.TYPE_PAYMENT_WAIT: {
                return 1;
            }
            case OrderListFragment.TYPE_DELIVER_WAIT: {
                return 2;
            }
            case OrderListFragment.TYPE_RECEIVER_WAIT: {
                return 3;
            }
            case OrderListFragment.TYPE_COMPLET: {
                return 4;
            }
            case OrderListFragment.TYPE_CANCEL: {
                return 5;
            }
        }
        return -1;
    }

    private void onItemClickToPay() {
        // Builds the payment model from the tapped order's number, with its actualAmount string
        // converted to a float by FormatUtils.
        ResOrderSubmitCompletedModel model = new ResOrderSubmitCompletedModel(mOrderSel.orderNo, FormatUtils.formatStr2Float(mOrderSel.actualAmount));
        AppRouter.routeToOrderPayment(getActivity(), model, "from_payment_order_list");
    }

    private void onItemClickReceiverConfirm() {
        DialogShowUtils.showDialogTwoBtn(getActivity(), "您是否收到该订单商品？", "已收货", new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View view) {
                // The receipt presenter is created on the first confirmation only. receiverConfirm
                // then gets the order number back through getOrderNo.
                if(mPresenterRec == null) {
                    mPresenterRec = new OrderReceiverPresenterImpl(OrderListFragment.this);
                }
                mPresenterRec.receiverConfirm();
            }
        });
    }

    private void onItemClickToExpress() {
        Toast.makeText(mActivity, "点击物流", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getOrderNo() {
        return mOrderSel.orderNo;
    }

    @Override
    public void onReceiverConfirmSuccess() {
        // Posting to EventBus also reaches this fragment and every other registered tab, so the
        // completed, all and awaiting-receipt tabs reload.
        EventBus.getDefault().post(new OrderReceiverConfirmEvent());
    }

    @Override
    public void onReceiverConfirmFailed(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccess(PaySuccessEvent e) {
        // Only the all-orders, awaiting-payment and awaiting-delivery tabs reload on payment. Other
        // tabs ignore the event.
        if(mType == OrderListFragment.TYPE_PAYMENT_WAIT ||
                mType == OrderListFragment.TYPE_All ||
                mType == OrderListFragment.TYPE_DELIVER_WAIT) {
            getAppPresenter().start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCanceSuccess(OrderCancelSuccessEvent e) {
        // A cancellation reloads the awaiting-payment, all and cancelled tabs; other tabs ignore
        // it.
        if(mType == OrderListFragment.TYPE_PAYMENT_WAIT ||
                mType == OrderListFragment.TYPE_All ||
                mType == OrderListFragment.TYPE_CANCEL) {
            getAppPresenter().start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfirmSuccess(OrderReceiverConfirmEvent e) {
        // A receipt confirmation moves an order out of awaiting-receipt and into completed, so
        // those tabs and the all tab reload.
        if(mType == OrderListFragment.TYPE_COMPLET ||
                mType == OrderListFragment.TYPE_All ||
                mType == OrderListFragment.TYPE_RECEIVER_WAIT) {
            getAppPresenter().start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRemoveSuccess(OrderRemoveSuccessEvent e) {
        // Without order details, the whole list reloads from the presenter.
        if(e.orderDetail == null) {
            getAppPresenter().start();
            return;
        }
        //移除列表中的
        if("cancel".equals(e.orderDetail.status)
                || "all".equals(e.orderDetail.status)
                || "completed".equals(e.orderDetail.status)) {
            // Rows are removed only when the status is "cancel", "all" or "completed"; other
            // statuses leave the list as it is. For example, with detail orderNo "A1" and rows A1
            // and B2, only A1 is removed.
            boolean hasModify = false;
            Iterator<ResOrderListItemModel> iterator = mListData.iterator();
            // The rows are removed through the iterator so the loop can change the list while it
            // walks it; an empty orderNo matches no row.
            while (iterator.hasNext()) {
                ResOrderListItemModel m = iterator.next();
                if(!TextUtils.isEmpty(e.orderDetail.orderNo) && e.orderDetail.orderNo.equals(m.orderNo)) {
                    iterator.remove();
                    hasModify = true;
                }
            }
            // The adapter is refreshed only if at least one row was removed.
            if(hasModify) {
                mAdapter.setDatas(mListData);
                mLoadMoreAdapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshList() {
        if(mOrderSel == null) {
          return;
        }
        int index = mListData.indexOf(mOrderSel);
        if(index != -1) {
            mListData.remove(index);
            mAdapter.setDatas(mListData);
            mLoadMoreAdapter.notifyDataSetChanged();
        }
        mOrderSel = null;
    }
}
