/*
 * Removes one order through the shop-cart API. removeOrder reads the order ID from the view and
 * stops with a short toast when that ID is null or empty. Otherwise it subscribes to the removal
 * request and reports the outcome through the view's success or failure callback.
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

public class OrderRemovePresenterImpl extends BasePresenter<OrderRemoveContract.View> implements OrderRemoveContract.Presenter {
    /**
     * The presenter takes this from the shared API singleton when it is constructed, and the field
     * is protected, so subclasses can use it or reassign it.
     */
    protected IShopCartApi mShopCartApi = BramerelApi.getInstance().getShopCartApi();

    public OrderRemovePresenterImpl(OrderRemoveContract.View view) {
        super(view);
    }

    @Override
    public void removeOrder() {
        String orderId = mView.getOrderId();
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(mContext, "订单ID为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The response type is Empty, so a success gives the view nothing beyond the callback
        // itself.
        createObservable(mShopCartApi.removeOrder(orderId)).subscribe(new BramerelApiDefaultObserver<Empty, OrderRemoveContract.View>(mView) {
            @Override
            protected void onError(@NonNull OrderRemoveContract.View view, String error) {
                view.onRemoveOrderFailed(error);
            }

            @Override
            protected void accept(@NonNull OrderRemoveContract.View view, Empty empty) {
                view.onRemoveOrderSuccess();
            }
        });
    }
}
