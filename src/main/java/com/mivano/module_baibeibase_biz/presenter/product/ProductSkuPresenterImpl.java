/*
 * Loads SKU information for one product. The constructor takes the mall API from the shared
 * BramerelApi instance, and start triggers getSkuInfo. getSkuInfo reads the product id from the
 * view, wraps the API call with createObservable, and forwards the outcome to the view's success
 * or failure callback.
 */
package com.mivano.module_baibeibase_biz.presenter.product;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IMallApi;
import com.mivano.module_baibeibase.model.ResProductSkuAllModel;

public class ProductSkuPresenterImpl extends BasePresenter<ProductSkuContract.View> implements ProductSkuContract.Presenter{
    protected IMallApi mMallApi;


    public ProductSkuPresenterImpl(ProductSkuContract.View view) {
        super(view);
        mMallApi = BramerelApi.getInstance().getMallApi();
    }

    @Override
    public void start() {
        getSkuInfo();
    }

    @Override
    public void getSkuInfo() {
        // The id is read from the view at call time, so calling getSkuInfo again after the view's
        // id changes fetches the new product.
        String productId = mView.getProductId();
        createObservable(mMallApi.getSkuInfo(productId)).subscribe(new BramerelApiDefaultObserver<ResProductSkuAllModel, ProductSkuContract.View>(mView){

            @Override
            protected void onError(@NonNull ProductSkuContract.View view, String msg) {
                view.onGetSkuInfoFailed(msg);
            }

            @Override
            protected void accept(@NonNull ProductSkuContract.View view, ResProductSkuAllModel result)  {
                view.onGetSkuInfoSuccess(result);
            }

        });
    }
}
