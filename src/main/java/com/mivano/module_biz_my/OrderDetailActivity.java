/*
 * Shows one order's detail screen: address, status banner, product list, order-info and
 * payment-info rows, and bottom action buttons that change with the order status. The order id
 * comes from the launching intent. OrderDetailPresenterImpl loads the data and calls back into the
 * on...Success and on...Failed methods, which fill the shared lists and store the order in mModel.
 * Every button handler reads that stored order. Payment, cancel, after-sale and address-selection
 * events from EventBus trigger a full reload through getAppPresenter().start(). While an order
 * waits for payment, a CountDownTimer shows the time left and reloads when it ends.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.model.OrderDetialInfoItemModel;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.model.ResOrderDetailModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitCompletedModel;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase.utils.WebUrlRuleHelper;
import com.mivano.module_baibeibase_biz.event.AddressSelEvent;
import com.mivano.module_baibeibase_biz.event.OrderAfterSaleSuccess;
import com.mivano.module_baibeibase_biz.event.OrderCancelSuccessEvent;
import com.mivano.module_baibeibase_biz.event.OrderReceiverConfirmEvent;
import com.mivano.module_baibeibase_biz.event.OrderRemoveSuccessEvent;
import com.mivano.module_baibeibase_biz.event.PaySuccessEvent;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderDetailContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderDetailPresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderReceiverContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderReceiverPresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderRemoveContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderRemovePresenterImpl;
import com.mivano.module_baibeibase_biz.ui.adapter.OrderInfoItemAdapter;
import com.mivano.module_baibeibase_biz.ui.adapter.ProductListAdapter;
import com.mivano.module_baibeibase_biz.ui.widget.dialog.OrderCancelReasonListDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 我的 订单详情页
 */
@Route(path = "/my/order_detail")
public class OrderDetailActivity extends BramerelBaseActivity implements OrderDetailContract.View, OrderReceiverContract.View, OrderRemoveContract.View {
    /**
     * Pull-to-refresh reloads all sections of the page; the spinner is stopped by
     * hideRefreshLayout once a detail result arrives.
     */
    @BindView(R.id.srl) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_order_info) RecyclerView mRvOrderInfo;
    @BindView(R.id.rv_payment_info) RecyclerView mRvPaymentInfo;
    @BindView(R.id.rv) RecyclerView mRvProduct;

    /**
     * Bottom buttons whose text and visibility are set by initBtnByState; what a click does is
     * decided again from mModel.status in the click handlers.
     */
    @BindView(R.id.tv_btn_left) TextView mTvBottomBtnLeft;
    @BindView(R.id.tv_btn_right) TextView mTvBottomBtnRight;
    @BindView(R.id.iv_arrow) ImageView mIvAddrArrow;
    @BindView(R.id.tv_addr_name) TextView mTvAddrName;
    @BindView(R.id.tv_addr_mobile) TextView mTvAddrMobile;
    @BindView(R.id.tv_addr_addr_detail) TextView mTvAddrDetail;
    @BindView(R.id.tv_amount_pay_wait) TextView mTvAmountPayWait;
    @BindView(R.id.tv_time_pay_wait) TextView mTvTimePayWait;
    @BindView(R.id.tv_status) TextView mTvStatus;
    @BindView(R.id.iv_bg) ImageView mIvBg;
    /**
     * After-sale button, shown only when the loaded order reports isShowAfterSaleBtn; its text
     * comes from the order.
     */
    @BindView(R.id.tv_btn_left0) TextView mTvBottomBtnLeft0;

    /**
     * Each adapter is built over its own list field below, and the callbacks refill that same list
     * in place before calling setDatas.
     */
    OrderInfoItemAdapter mAdapterOrderInfoItem, mAdapterPaymentInfoItem;
    List<OrderDetialInfoItemModel> mListDataOrderInfoItem = new ArrayList<>();
    List<OrderDetialInfoItemModel> mListDataPaymentInfoItem = new ArrayList<>();

    ProductListAdapter mAdapterProductList;
    List<ResProductModel> mListDatsProductList = new ArrayList<>();

    /**
     * Read from the intent extra "orderId"; returned by both getOrderId and getOrderNo.
     */
    String mOrderId;
    /**
     * Null until the first successful detail load; the click handlers return or do nothing while
     * it is null.
     */
    ResOrderDetailModel mModel;
    /**
     * Address picked on the address list screen; stored by onEventSelAddr and read back through
     * getAddr and onChangeAddrSuccess.
     */
    ResAddrssModel mModelAddr;

    OrderDetailContract.Presenter mPresenter;
    OrderReceiverContract.Presenter mPresenterRec;
    OrderRemoveContract.Presenter mPresenterRemove;
    /**
     * Non-null only while a payment countdown is running; cancelCountDown resets it to null.
     */
    CountDownTimer mCountDownTimer;
    OrderCancelReasonListDialogHelper mCancelOrderDialogHelper;

    /**
     * Creates the detail presenter on first use and returns the same instance afterwards, so every
     * reload path shares one presenter.
     */
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (null == mPresenter) {
            mPresenter = new OrderDetailPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the detail and every list through the presenter.
                mSwipeRefreshLayout.setRefreshing(true);
                getAppPresenter().start();

            }
        });

        mAdapterOrderInfoItem = new OrderInfoItemAdapter(mListDataOrderInfoItem);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvOrderInfo.setLayoutManager(layoutManager);
        mRvOrderInfo.setAdapter(mAdapterOrderInfoItem);

        mAdapterPaymentInfoItem = new OrderInfoItemAdapter(mListDataPaymentInfoItem);
        LinearLayoutManager layoutManager_2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvPaymentInfo.setLayoutManager(layoutManager_2);
        mRvPaymentInfo.setAdapter(mAdapterPaymentInfoItem);

        mAdapterProductList = new ProductListAdapter(mListDatsProductList);
        // TYPE_ORDER_DETAIL selects the adapter's order-detail mode for the product rows.
        mAdapterProductList.setType(ProductListAdapter.TYPE_ORDER_DETAIL);
        LinearLayoutManager layoutManager_3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvProduct.setLayoutManager(layoutManager_3);
        mRvProduct.setAdapter(mAdapterProductList);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below run only
        // while this screen exists.
        EventBus.getDefault().register(this);

        mOrderId = getIntent().getStringExtra("orderId");

        // An empty state matches no status case, so type stays -1 and both texts stay empty. Both
        // bottom buttons are therefore hidden until the real status arrives.
        initBtnByState("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the timer so its onFinish cannot start a reload after the screen is gone.
        cancelCountDown();
    }

    @OnClick(R.id.cl_addr)
    public void onClickAddr() {
        // The address can be changed only when the server marks the order editable; the same flag
        // shows or hides the arrow.
        if(mModel != null && mModel.canEditAdd) {
            AppRouter.routeToMyAddrList(this, "type_order_detail");
        }
    }

    //售后
    @OnClick(R.id.tv_btn_left0)
    public void onClickBottomLeftBtn0() {
        // After-sale always opens for the first product in the order's list; an empty list or a
        // disabled after-sale status makes the click do nothing.
        if(mModel != null && !Rx.isEmpty(mModel.productList) && mModel.isEnableForAfterSaleStatus()) {
            ResProductModel productModel = mModel.productList.get(0);
            AppRouter.routeToMyAfterSaleMethod(this, mModel.orderNo, productModel);
        }
    }

    @OnClick(R.id.tv_btn_left)
    public void onClickBottomLeftBtn() {
        if(mModel == null) {
            return;
        }

        int type = -1;
        // Maps the status string to a type index; an unknown status keeps -1 and falls through
        // every case. A null status would throw NullPointerException, because Java's switch on a
        // String dereferences it.
        switch (mModel.status) {
            case "wait":
                type = 0;
                break;
            case "undelivery":
                type = 1;
                break;
            case "deliveryed":
                type = 2;
                break;
            case "completed":
                type = 3;
                break;
            case "cancel":
                type = 4;
                break;
        }

        // Left button: cancel while waiting for payment, and view logistics for delivered or
        // completed orders. The other states have no left action.
        switch (type) {
            case 0://取消订单
                onClickCancelOrder();
                break;
            case 1://无
                break;
            case 2://查看物流
                onClickToExpress();
                break;
            case 3://查看物流
                onClickToExpress();
                break;
            case 4://无
                break;

        }

    }

    @OnClick(R.id.tv_btn_right)
    public void onClickBottomRightBtn() {
        if(mModel == null) {
            return;
        }

        int type = -1;
        switch (mModel.status) {
            case "wait":
                type = 0;
                break;
            case "undelivery":
                type = 1;
                break;
            case "deliveryed":
                type = 2;
                break;
            case "completed":
                type = 3;
                break;
            case "cancel":
                type = 4;
                break;
        }

        // Right button: pay while waiting, confirm receipt once delivered, and delete when
        // completed or cancelled. For undelivered orders, cancelling is allowed only when no
        // refund status text is present.
        switch (type) {
            case 0://去支付
                onClickToPay();
                break;
            case 1://取消订单
                // A non-empty refund status means a refund is already under way, so the cancel
                // dialog is not opened.
                if(TextUtils.isEmpty(mModel.refundStatusText)) {
                    onClickCancelOrder();
                }
                break;
            case 2://确认收货
                onClickConfirmOrder();
                break;
            case 3://删除订单
                onClickRemoveOrder();
                break;
            case 4://删除订单
                onClickRemoveOrder();
                break;

        }
    }

    /**
     * Sets the bottom labels for a status and hides any button whose label is empty. For example,
     * "cancel" gives an empty left label, so only the right "删除订单" button is shown. "undelivery"
     * leaves both labels empty and hides both buttons.
     */
    private void initBtnByState(String state) {
        int type = -1;
        switch (state) {
            case "wait":
                type = 0;
                break;
            case "undelivery":
                type = 1;
                break;
            case "deliveryed":
                type = 2;
                break;
            case "completed":
                type = 3;
                break;
            case "cancel":
                type = 4;
                break;
        }

        String leftText = "";
        String rightText = "";

        switch (type) {
            case 0:
                leftText = "取消订单";
                rightText = "去支付";
                break;
            case 1:
                break;
            case 2:
                leftText = "查看物流";
                rightText = "确认收货";
                break;
            case 3:
                leftText = "查看物流";
                rightText = "删除订单";
                break;
            case 4:
                leftText = "";
                rightText = "删除订单";
                break;

        }

        mTvBottomBtnLeft.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        mTvBottomBtnRight.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        mTvBottomBtnLeft.setText(leftText);
        mTvBottomBtnRight.setText(rightText);

    }


    @Override
    public String getOrderId() {
        return mOrderId;
    }


    @Override
    public ResAddrssModel getAddr() {
        return mModelAddr;
    }


    @Override
    public void onChangeAddrSuccess() {
        // After the server accepts the new address, the address block is redrawn from the picked
        // address rather than reloaded.
        selAddr(mModelAddr);
    }

    @Override
    public void onChangeAddrFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRemoveOrderSuccess() {
        // The removed order is posted so other screens can drop it; the screen then closes because
        // the order no longer exists.
        EventBus.getDefault().post(new OrderRemoveSuccessEvent(mModel));
        this.finish();
    }

    @Override
    public void onRemoveOrderFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetOrderDetailInfoSuccess(ResOrderDetailModel model) {
        // Stops the pull-to-refresh spinner first, so it also stops when later lines return early
        // or fail.
        hideRefreshLayout();
        mModel = model;

        mIvAddrArrow.setVisibility(model.canEditAdd ? View.VISIBLE : View.GONE);
        setAddrView(model.receiverName, model.receiverPhone, model.detailsAddress);

        mTvStatus.setText(model.statusText);

        // Only cancelled orders get the cancel background; every other status uses the normal one.
        if ("cancel".equals(model.status)) {
            mIvBg.setImageResource(R.mipmap.bg_order_detail_cancel);
        } else {
            mIvBg.setImageResource(R.mipmap.bg_order_detail_normal);
        }

        //状态
        if ("wait".equals(model.status)) {
            mTvAmountPayWait.setVisibility(View.GONE);
            mTvTimePayWait.setVisibility(View.VISIBLE);

            mTvAmountPayWait.setText(String.format("订单金额(含运费)：￥%s", mModel.totalAmount));
            setCountDown();
        } else {
            cancelCountDown();
            mTvAmountPayWait.setVisibility(View.GONE);
            mTvTimePayWait.setVisibility(View.GONE);
        }

        //售后
        if(!model.isShowAfterSaleBtn()) {
            mTvBottomBtnLeft0.setVisibility(View.GONE);

        } else {
            mTvBottomBtnLeft0.setVisibility(View.VISIBLE);
            mTvBottomBtnLeft0.setText(model.afterSaleOrderStatusRemark);
            mTvBottomBtnLeft0.setEnabled(model.isEnableForAfterSaleStatus());
        }

        // Called last, after mModel is set, so the labels match the status that the click handlers
        // will read.
        initBtnByState(model.status);

    }

    private void selAddr(ResAddrssModel model) {
        // The parts are joined with no separators. For example, province "A", city "B", area "C"
        // and street "D" give "ABCD".
        String addr = model.getProvince() + model.getCity() + model.getArea() + model.getReceivingAddress();
        setAddrView(model.getReceivingName(), model.getReceivingMobile(), addr);
    }

    private void setAddrView(String name, String mobile, String addr) {
        mTvAddrName.setText(String.format("收货人：%s", FormatUtils.getTxtReplaceNull(name)));
        mTvAddrMobile.setText(FormatUtils.getTxtReplaceNull(mobile));
        mTvAddrDetail.setText(FormatUtils.getTxtReplaceNull(addr));
    }

    @Override
    public void onGetOrderDetailInfoFailed(String errorMsg) {
        hideRefreshLayout();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onGetProductListSuccess(List<ResProductModel> list) {
        // Cleared first, so a null or empty result leaves the list empty instead of showing the
        // previous load.
        mListDatsProductList.clear();
        if (!Rx.isEmpty(list)) {
            mListDatsProductList.addAll(list);
        }
        mAdapterProductList.setDatas(mListDatsProductList);
    }

    @Override
    public void onGetPaymentInfoListSuccess(List<OrderDetialInfoItemModel> list) {
        mListDataPaymentInfoItem.clear();
        if (!Rx.isEmpty(list)) {
            mListDataPaymentInfoItem.addAll(list);
        }
        mAdapterPaymentInfoItem.setDatas(mListDataPaymentInfoItem);
    }

    @Override
    public void onGetOrderInfoListSuccess(List<OrderDetialInfoItemModel> list) {
        mListDataOrderInfoItem.clear();
        if (!Rx.isEmpty(list)) {
            mListDataOrderInfoItem.addAll(list);
        }
        mAdapterOrderInfoItem.setDatas(mListDataOrderInfoItem);
    }

    private void onClickCancelOrder() {
        if(null == mCancelOrderDialogHelper) {
            // The dialog helper is created once and reused. Each show call passes the current
            // order id.
            mCancelOrderDialogHelper = new OrderCancelReasonListDialogHelper(this, getSupportFragmentManager());
        }
        mCancelOrderDialogHelper.show(mOrderId);
    }

    private void onClickToPay() {
        // Reached only from the right button after the mModel null check. The order number and the
        // actual amount, converted from text to a float, are handed to the payment screen.
        AppRouter.routeToOrderPayment(this, new ResOrderSubmitCompletedModel(mModel.orderNo, FormatUtils.formatStr2Float(mModel.actualAmount)), "from_payment_order_detail");
    }

    private void onClickConfirmOrder() {
        DialogShowUtils.showDialogTwoBtn(this
                , "您是否收到该订单商品？", "已收货", new IDialogBtnClickListener<String>() {
                    @Override
                    public void onClickListener(View view) {
                        // The receipt presenter is created only the first time the user confirms,
                        // then reused for later confirmations.
                        if(null == mPresenterRec) {
                            mPresenterRec = new OrderReceiverPresenterImpl(OrderDetailActivity.this);
                        }
                        mPresenterRec.receiverConfirm();
                    }
                });
    }

    private void onClickRemoveOrder() {
        DialogShowUtils.showDialogTwoBtn(this
                , "您是否要删除订单？", new IDialogBtnClickListener<String>() {
                    @Override
                    public void onClickListener(View view) {
                        // Created lazily on the first confirmed delete. onRemoveOrderSuccess or
                        // onRemoveOrderFailed reports the result.
                        if(null == mPresenterRemove) {
                            mPresenterRemove = new OrderRemovePresenterImpl(OrderDetailActivity.this);
                        }
                        mPresenterRemove.removeOrder();
                    }
                });
    }

    private void onClickToExpress() {
        if (mModel == null) {
            return;
        }
        // Opens a web page whose URL is built from the logistics path resource plus this order's
        // number.
        AppRouter.routeToWebView(this
                , WebUrlRuleHelper.with(getString(R.string.path_logistics)).setLogistics(mModel.orderNo).getUrl(false), null);
    }

    /**
     * The event handlers run on the main thread, so they can touch views and start the presenter
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccess(PaySuccessEvent event) {
        getAppPresenter().start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCancelSuccess(OrderCancelSuccessEvent event) {
        // Stops the ticking at once instead of waiting for the reload to see the new status.
        cancelCountDown();
        getAppPresenter().start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAfterSaleSuccess(OrderAfterSaleSuccess event) {
        getAppPresenter().start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelAddr(AddressSelEvent event) {
        // The picked address must be stored before changeAddr, because the presenter reads it back
        // through getAddr.
        mModelAddr = event.addr;
        mPresenter.changeAddr();//修改地址
    }

    @Override
    public String getOrderNo() {
        return mOrderId;
    }

    @Override
    public void onReceiverConfirmSuccess() {
        // Notifies other screens, then reloads so the status and buttons move past the delivered
        // state.
        EventBus.getDefault().post(new OrderReceiverConfirmEvent());
        getAppPresenter().start();
    }

    @Override
    public void onReceiverConfirmFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Can be called any number of times; it does nothing when no timer is running.
     */
    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void setCountDown() {
        cancelCountDown();
        // autoCancelTime is the remaining time in milliseconds, and the timer ticks once per
        // second. For example, 90000 gives about 90 ticks, and then onFinish reloads the order to
        // pick up its new status.
        mCountDownTimer = new CountDownTimer(mModel.autoCancelTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String tip = FormatUtils.formatTimeHMS(millisUntilFinished);
                // Guards against the view being gone when a tick arrives.
                if(mTvTimePayWait != null) {
                    mTvTimePayWait.setText(String.format("剩余时间：%s", tip));
                }
            }

            @Override
            public void onFinish() {
                getAppPresenter().start();
            }
        };
        mCountDownTimer.start();
    }

    public void hideRefreshLayout() {
        // Only clears the spinner when it is showing, so calling this after a load that was not
        // pull-triggered changes nothing.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

}
