/*
 * Loads and formats an order's detail and changes its delivery address. getOrderDetailInfo fetches
 * the detail by the view's order id and, on success, pushes four things to the view in turn: the
 * raw model, the order-info rows, the payment-info rows and the product list. The two row builders
 * turn model fields into labelled OrderDetialInfoItemModel rows whose set depends on the order
 * status. changeAddr sends the view's chosen address fields for the same order id.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IShopCartApi;
import com.mivano.module_baibeibase.model.CommonKeyValuePairModel;
import com.mivano.module_baibeibase.model.OrderDetialInfoItemModel;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.model.ResOrderDetailModel;
import com.mivano.module_baibeibase.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenterImpl extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    protected IShopCartApi mShopCartApi;

    public OrderDetailPresenterImpl(OrderDetailContract.View view) {
        super(view);
        mShopCartApi = BramerelApi.getInstance().getShopCartApi();
    }

    @Override
    public void start() {
        getOrderDetailInfo();
    }

    @Override
    public void getOrderDetailInfo() {
        String orderNo = mView.getOrderId();
        // An empty id stops here with a toast, so no request is made and no view callback fires.
        if(TextUtils.isEmpty(orderNo)) {
            Toast.makeText(mContext, "订单ID为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        createObservable(mShopCartApi.getOrderDetailInfo(orderNo)).subscribe(new BramerelApiDefaultObserver<ResOrderDetailModel, OrderDetailContract.View>(mView){

            @Override
            protected void onError(@NonNull OrderDetailContract.View view, String msg) {
                view.onGetOrderDetailInfoFailed(msg);
            }

            @Override
            protected void accept(@NonNull OrderDetailContract.View view, ResOrderDetailModel result) {
                // The rows are built inside the success callback from the freshly received model,
                // so each fetch rebuilds both lists.
                view.onGetOrderDetailInfoSuccess(result);
                view.onGetOrderInfoListSuccess(getOrderInfoList(result));
                view.onGetPaymentInfoListSuccess(getPaymentInfoList(result));
                view.onGetProductListSuccess(result.productList);
            }
        });
    }

    @Override
    public List<OrderDetialInfoItemModel> getPaymentInfoList(ResOrderDetailModel model) {
        // Returns null for a null model, so callers must handle a null list as well as an empty
        // one.
        if(model == null) {
            return null;
        }
        List<OrderDetialInfoItemModel> foldOne = new ArrayList<>();
        // Freight is always the first payment row, shown with a ￥ prefix on the
        // FormatUtils-formatted amount.
        foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_ORDER_DETAIL_PAYMENT_INFO, "运费", String.format("￥%s", FormatUtils.formatAmount(model.freightAmount))));
        // Each payList pair adds one row in list order, and an empty or missing payList adds none.
        // For example, two pay entries plus sendIntegral "10" give four rows: freight, the two
        // entries, then the points row.
        if(!Rx.isEmpty(model.payList)) {
            for (int i = 0; i < model.payList.size(); i++) {
                CommonKeyValuePairModel pairModel = model.payList.get(i);
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_ORDER_DETAIL_PAYMENT_INFO, pairModel.name, pairModel.value));
            }
        }
        // The points row is added only when sendIntegral is non-empty and shows the raw string
        // without formatting.
        if(!TextUtils.isEmpty(model.sendIntegral)) {
            foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_ORDER_DETAIL_PAYMENT_INFO, "消费积分", model.sendIntegral));
        }
        return foldOne;
    }

    @Override
    public List<OrderDetialInfoItemModel> getOrderInfoList(ResOrderDetailModel model) {
        if(model == null) {
            return null;
        }
        List<OrderDetialInfoItemModel> foldOne = new ArrayList<>();
        // 先放进去
        foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "订单编号", model.orderNo, true));
        foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "下单时间", FormatUtils.getTxtReplaceNull(model.createTime)));

        // status must not be null, since a switch on a null String throws; an unmatched status
        // adds no rows beyond the first two. For example, "deliveryed" adds pay time, pay method,
        // delivery company and tracking number, giving six rows before any remark.
        switch (model.status) {
            // "wait" and "all" share one case and add nothing beyond the two rows already present.
            case "wait":
            case "all":
                // 订单编号
                // 下单时间
                break;
            case "undelivery":
                // 订单编号
                // 下单时间
                // 支付时间
                // 支付方式
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "支付时间", FormatUtils.getTxtReplaceNull(model.payTime)));
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "支付方式", FormatUtils.getTxtReplaceNull(model.payWayText)));
                break;
            case "deliveryed":
                // 订单编号
                // 下单时间
                // 支付时间
                // 支付方式
                // 配送方式
                // 快递单号
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "支付时间", FormatUtils.getTxtReplaceNull(model.payTime)));
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "支付方式", FormatUtils.getTxtReplaceNull(model.payWayText)));
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "配送方式", FormatUtils.getTxtReplaceNull(model.deliveryCompany)));
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "快递单号", FormatUtils.getTxtReplaceNull(model.deliveryNo), true));
                break;
            // "completed" shows every row of "deliveryed" plus the received time, giving seven
            // rows before the remark.
            case "completed":
                // 订单编号
                // 下单时间
                // 支付时间
                // 支付方式
                // 配送方式
                // 快递单号
                // 收货时间
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "支付时间", FormatUtils.getTxtReplaceNull(model.payTime)));
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "支付方式", FormatUtils.getTxtReplaceNull(model.payWayText)));
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "配送方式", FormatUtils.getTxtReplaceNull(model.deliveryCompany)));
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "快递单号", FormatUtils.getTxtReplaceNull(model.deliveryNo), true));
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "收货时间", FormatUtils.getTxtReplaceNull(model.completedTime)));
                break;
            case "cancel":
                // 订单编号
                // 下单时间
                // 支付时间
                // 支付方式
                // 取消时间
                if(!TextUtils.isEmpty(model.payTime)) {
                    foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "支付时间", FormatUtils.getTxtReplaceNull(model.payTime)));
                    foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "支付方式", FormatUtils.getTxtReplaceNull(model.payWayText)));
                }
                foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "取消时间", FormatUtils.getTxtReplaceNull(model.cancelTime)));
                break;
        }
        // The remark, when non-empty, is always the last row, after every status-specific row.
        if(!TextUtils.isEmpty(model.remark)) {
            foldOne.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_NORMAL, "订单备注", model.remark, false));
        }
        return foldOne;
    }

    @Override
    public void changeAddr() {
        String orderNo = mView.getOrderId();
        ResAddrssModel resAddrssModel = mView.getAddr();
        // The id is checked before the address, so when both are missing only the order-id toast
        // appears.
        if(TextUtils.isEmpty(orderNo)) {
            Toast.makeText(mContext, "订单ID为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(resAddrssModel == null) {
            Toast.makeText(mContext, "请选择地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The address is sent as separate fields read from the model: province, city, area,
        // receiving address, receiver name and mobile, in that order.
        createObservable(mShopCartApi.changeOrderDetailAddr(orderNo,
                resAddrssModel.getProvince(),
                resAddrssModel.getCity(),
                resAddrssModel.getArea(),
                resAddrssModel.getReceivingAddress(),
                resAddrssModel.getReceivingName(),
                resAddrssModel.getReceivingMobile())).subscribe(new BramerelApiDefaultObserver<Empty, OrderDetailContract.View>(mView){

            @Override
            protected void onError(@NonNull OrderDetailContract.View view, String msg) {
                view.onChangeAddrFailed(msg);
            }

            @Override
            protected void accept(@NonNull OrderDetailContract.View view, Empty result) {
                view.onChangeAddrSuccess();
            }
        });
    }
}
