/*
 * Presenter for a trade product screen with two independent requests. start runs only the product
 * list request, and that request's success callback drops the returned ResTradeProductModel. The
 * detail request is made only when getTradeProductDetailInfoByCondi is called. It reads the
 * product id from the view at that moment and passes the returned model to the view.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResTradeProductModel;

public class TradeProductPresenterImpl extends BasePresenter<TradeProductContract.View> implements TradeProductContract.Presenter {

    /**
     * Package-private, unlike the protected API fields of the sibling presenters, and taken from
     * the BramerelApi singleton.
     */
    ITradeApi mTradeApi = BramerelApi.getInstance().getTradeApi();

    public TradeProductPresenterImpl(TradeProductContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getTradeProductList();
    }

    @Override
    public void getTradeProductDetailInfoByCondi() {
        // The id is sent exactly as the view returns it; this method applies no check for null or
        // empty ids.
        String product_id = mView.getProductId();
        createObservable(mTradeApi.getTradeProductByCondi(product_id))
                .subscribe(new BramerelApiDefaultObserver<ResTradeProductModel, TradeProductContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull TradeProductContract.View view, String errorMessage) {
                        view.onGetTradeProductDetailInfoByCondiFailed(errorMessage);
                    }

                    @Override
                    protected void accept(@NonNull TradeProductContract.View view, final ResTradeProductModel data) {
                        view.onGetTradeProductDetailInfoByCondiSuccess(data);
                    }
                });
    }

    @Override
    public void getTradeProductList() {
        createObservable(mTradeApi.getTradeProductList())
                .subscribe(new BramerelApiDefaultObserver<ResTradeProductModel, TradeProductContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull TradeProductContract.View view, String errorMessage) {
                        view.onGetTradeProductListFailed(errorMessage);
                    }

                    @Override
                    protected void accept(@NonNull TradeProductContract.View view, final ResTradeProductModel data) {
                        // The view is told only that the request succeeded. The returned model is
                        // not passed on or stored.
                        view.onGetTradeProductListSuccess();
                    }
                });
    }

}
