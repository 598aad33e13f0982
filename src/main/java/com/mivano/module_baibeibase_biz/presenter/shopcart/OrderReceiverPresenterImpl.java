/*
 * Confirms receipt of one order through the shop-cart API. receiverConfirm reads the order number
 * from the view and stops with a toast when it is empty. Otherwise it sends the request and routes
 * the result to the view's success or failure callback.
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

public class OrderReceiverPresenterImpl extends BasePresenter<OrderReceiverContract.View> implements OrderReceiverContract.Presenter {
    protected IShopCartApi mShopCartApi;

    public OrderReceiverPresenterImpl(OrderReceiverContract.View view) {
        super(view);
        mShopCartApi = BramerelApi.getInstance().getShopCartApi();
    }

    @Override
    public void receiverConfirm() {
        // The view's getOrderNo value is passed as the order id to the API's receiverConfirm.
        String orderId = mView.getOrderNo();
        if(TextUtils.isEmpty(orderId)) {
            Toast.makeText(mContext, "订单ID为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        createObservable(mShopCartApi.receiverConfirm(orderId)).subscribe(new BramerelApiDefaultObserver<Empty, OrderReceiverContract.View>(mView) {

            @Override
            protected void onError(@NonNull OrderReceiverContract.View view, String msg) {
                view.onReceiverConfirmFailed(msg);
            }

            @Override
            protected void accept(@NonNull OrderReceiverContract.View view, Empty empty) {
                view.onReceiverConfirmSuccess();
            }
        });
    }
}
