/*
 * Sends a change to one cart line, its SKU and count, to the cart API and reports the outcome to
 * the view. start() runs the same update as updateProduct(). The view supplies every input through
 * getters, and the result arrives asynchronously through onUpdateProductSuccess or
 * onUpdateProductFailed.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IShopCartApi;

public class ShopCartChangePresenterImpl extends BasePresenter<ShopCartChangeContract.View> implements ShopCartChangeContract.Presenter {
    protected IShopCartApi mShopCartApi = BramerelApi.getInstance().getShopCartApi();

    public ShopCartChangePresenterImpl(ShopCartChangeContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        updateProduct();
    }

    @Override
    public void updateProduct() {
        String shopCartId = mView.getShopCartId();
        String skuId = mView.getSkuId();
        String count = mView.getCount();
        // An empty SKU stops the request locally and reports a spec error, so the server is not
        // called; shopCartId and count are passed on as given.
        if (TextUtils.isEmpty(skuId)) {
            mView.onUpdateProductFailed("商品规格有误！请重新选择");
            return;
        }
        // 商品规格  商品数量
        createObservable(mShopCartApi.updateShopCartItem(shopCartId, skuId, count)).subscribe(new BramerelApiDefaultObserver<Empty, ShopCartChangeContract.View>(mView) {
            @Override
            protected void onError(@NonNull ShopCartChangeContract.View view, String msg) {
                mView.onUpdateProductFailed(msg);
            }

            @Override
            protected void accept(@NonNull ShopCartChangeContract.View view, Empty resEmpty) {
                mView.onUpdateProductSuccess();
            }
        });
    }
}
