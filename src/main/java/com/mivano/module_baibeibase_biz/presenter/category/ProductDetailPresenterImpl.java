/*
 * Loads a product's detail and, for a logged-in user, its collect flag. start() fires both
 * requests back to back. They are independent, so their results may arrive in either order. Each
 * request goes through createObservable from the base presenter and through an observer bound to
 * the view that maps the response onto view callbacks. The product ID is read from the view on
 * each call, and both methods skip the request when it is empty.
 */
package com.mivano.module_baibeibase_biz.presenter.category;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IMallApi;
import com.mivano.module_baibeibase.model.ResCollectFlagModel;
import com.mivano.module_baibeibase.model.ResProductDetailInfoModel;
import com.mivano.module_baibeibase.route.AppRouter;

import io.reactivex.Observable;

public class ProductDetailPresenterImpl extends BasePresenter<ProductDetailContract.View>
        implements ProductDetailContract.Presenter {

    protected IMallApi mMallApi;

    public ProductDetailPresenterImpl(ProductDetailContract.View view) {
        super(view);
        mMallApi = BramerelApi.getInstance().getMallApi();
    }

    @Override
    public void start() {
        getProductDetailV2();
        // Does not wait for the detail request; the two run side by side.
        getCollectFlag();
    }

    @Override
    public void getProductDetailV2() {
        String productId = mView.getProductId();
        if (TextUtils.isEmpty(productId)) {
            // Shows a short toast through mContext and returns without calling any view callback,
            // neither success nor failure.
            Toast.makeText(mContext, "产品ID为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Observable<ResProductDetailInfoModel> observable = mMallApi.getProductDetailV2(productId);
        createObservable(observable)
                .subscribe(new BramerelApiDefaultObserver<ResProductDetailInfoModel, ProductDetailContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull ProductDetailContract.View view, String apiMsg) {
                        // On failure only this callback runs; no banner, params or content
                        // callbacks are called.
                        view.onFailedProductDetail(apiMsg);
                    }

                    @Override
                    protected void accept(@NonNull ProductDetailContract.View view, ResProductDetailInfoModel detailInfo) {
                        //商品展示所需数据
                        if (detailInfo.baseIndexProductVo != null) {
                            // Banner images go to the view before the product itself, and both are
                            // skipped when baseIndexProductVo is null.
                            view.onShowBanner(detailInfo.baseIndexProductVo.imageList);
                            view.onSuccessProductDetail(detailInfo.baseIndexProductVo);

                            if (detailInfo.baseIndexProductVo.isStockOut()) {
                                // Stock out is reported after the detail callback, with an empty
                                // message.
                                view.onProductStockOut("");
                            }
                        }

                        //设置产品属性和规格
                        if (detailInfo.productParamVoList != null && detailInfo.productParamVoList.size() > 0) {
                            // A null or empty parameter list produces no parameter callback at
                            // all; the detail content below is still passed on every success, even
                            // if it is null.
                            view.onShowParamsSuccess(detailInfo.productParamVoList);
                        }

                        //设置产品详情
                        view.onShowDetailImgTxtSuccess(detailInfo.content);
                    }
                });
    }

    @Override
    public void getCollectFlag() {
        // When logged out, or the ID is empty, no request is made and no collect-flag callback
        // reaches the view.
        if (!AppRouter.checkLogin(false, mView.getContext())) {
            //未登陆状态下，不发送请求
            return;
        }
        String productId = mView.getProductId();
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        // Both the failure message and the model are passed to the view as received.
        Observable<ResCollectFlagModel> resCollectFlagObservable = mMallApi.getCollectFlag(productId);
        createObservable(resCollectFlagObservable)
                .subscribe(new BramerelApiDefaultObserver<ResCollectFlagModel, ProductDetailContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull ProductDetailContract.View view, String apiMsg) {
                        view.onGetCollectFlagFailed(apiMsg);
                    }

                    @Override
                    protected void accept(@NonNull ProductDetailContract.View view, ResCollectFlagModel resCollectFlagModel) {
                        view.onGetCollectFlagSuccess(resCollectFlagModel);
                    }
                });
    }
}
