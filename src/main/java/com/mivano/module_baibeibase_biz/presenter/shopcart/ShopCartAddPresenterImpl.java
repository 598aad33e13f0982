/*
 * Adds the view's product to the shopping cart as soon as the presenter starts. addShopCart
 * requires a SKU ID and sends the product, SKU and count to the API. On success it posts a cart
 * refresh event on the default EventBus before telling the view.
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
import com.mivano.module_baibeibase_biz.event.RefreshShopCartEvent;

import org.greenrobot.eventbus.EventBus;

public class ShopCartAddPresenterImpl extends BasePresenter<ShopCartAddContract.View> implements ShopCartAddContract.Presenter {
    protected IShopCartApi mShopCartApi = BramerelApi.getInstance().getShopCartApi();
    private boolean isInited;

    public ShopCartAddPresenterImpl(ShopCartAddContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        addShopCart();
    }

    @Override
    public void addShopCart() {
        // Only the SKU ID is validated. The product ID and count are sent exactly as the view
        // returns them.
        String productId = mView.getProductId();
        String skuId = mView.getSkuId();
        String count = mView.getCount();
        if (TextUtils.isEmpty(skuId)) {
            Toast.makeText(mContext, "请选择规格", Toast.LENGTH_SHORT).show();
            return;
        }
        createObservable(mShopCartApi.addShopCart(productId, skuId, count))
        .subscribe(new BramerelApiDefaultObserver<Empty, ShopCartAddContract.View>(mView) {
            @Override
            protected void onError(@NonNull ShopCartAddContract.View view, String error) {
                view.addShopCartFailed(error);
            }

            @Override
            protected void accept(@NonNull ShopCartAddContract.View view, Empty empty) {
                // The event is posted before the view callback, so it goes out whatever the view
                // does in addShopCartSuccess.
                EventBus.getDefault().post(new RefreshShopCartEvent());
                view.addShopCartSuccess();
            }
        });
    }
}
