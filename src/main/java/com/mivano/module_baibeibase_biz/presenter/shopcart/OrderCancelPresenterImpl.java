/*
 * Handles order cancellation against the shop-cart API. start loads the cancel reasons, which
 * arrive as plain strings and are wrapped one-to-one into ResCancelReasonModel items for the view.
 * cancelOrder reads the order id and the selected reason from the view, checks both locally, and
 * only then calls the API.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IShopCartApi;
import com.mivano.module_baibeibase.model.ResCancelReasonModel;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelPresenterImpl extends BasePresenter<OrderCancelContract.View> implements OrderCancelContract.Presenter{
    protected IShopCartApi mShopCartApi;
    public OrderCancelPresenterImpl(OrderCancelContract.View view) {
        super(view);
        mShopCartApi = BramerelApi.getInstance().getShopCartApi();
    }

    @Override
    public void start() {
        getCancelReaList();
    }

    @Override
    public void getCancelReaList() {
        createObservable(mShopCartApi.getOrderCancelList()).subscribe(new BramerelApiDefaultObserver<List<String>, OrderCancelContract.View>(mView){

            @Override
            protected void onError(@NonNull OrderCancelContract.View view, String msg) {
                mView.onGetCancelReaListFailed(msg);
            }

            @Override
            protected void accept(@NonNull OrderCancelContract.View view, List<String> result) {
                // The server's order is kept, so the view lists reasons in the order received; an
                // empty result yields an empty list rather than a failure.
                List<ResCancelReasonModel> tmp = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    tmp.add(new ResCancelReasonModel(result.get(i)));
                }
                mView.onGetCancelReaListSuccess(tmp);
            }
        });
    }

    @Override
    public void cancelOrder() {
        String orderNo = mView.getOrderId();
        String reason = mView.getReason();
        // The id is checked before the reason, so when both are missing only the order-id toast
        // appears and no request is made.
        if(TextUtils.isEmpty(orderNo)) {
            Toast.makeText(mContext, "订单ID为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(reason)) {
            Toast.makeText(mContext, "请选择退货原因", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request is sent only after both checks pass, and its result reaches
        // cancelOrderSuccess or cancelOrderFailed.
        createObservable(mShopCartApi.cancelOrder(orderNo, reason)).subscribe(new BramerelApiDefaultObserver<Empty, OrderCancelContract.View>(mView){

            @Override
            protected void onError(@NonNull OrderCancelContract.View view, String msg) {
                mView.cancelOrderFailed(msg);
            }

            @Override
            protected void accept(@NonNull OrderCancelContract.View view, Empty result) {
                mView.cancelOrderSuccess();
            }
        });
    }
}
