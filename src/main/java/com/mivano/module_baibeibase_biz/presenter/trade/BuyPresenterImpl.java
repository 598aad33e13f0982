/*
 * Loads the trade listing sell list for the buy screen and forwards the result to the view.
 * start() triggers the request, and its observer hands the response model to
 * onGetTradeListingSellListSuccess or the error text to onGetTradeListingSellListFailed. No state
 * is kept between calls.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResListingSellListAllModel;

public class BuyPresenterImpl extends BasePresenter<BuyContract.View>
        implements BuyContract.Presenter {
    protected ITradeApi mTradeApi;

    public BuyPresenterImpl(BuyContract.View view) {
        super(view);
        // Taken from the BramerelApi singleton once per presenter.
        mTradeApi = BramerelApi.getInstance().getTradeApi();
    }

    @Override
    public void getTradeListingSellList() {
        // Each call subscribes to a new getTicketListV0 request, so the last response to arrive is
        // the last one the view gets.
        createObservable(mTradeApi.getTicketListV0())
                .subscribe(new BramerelApiDefaultObserver<ResListingSellListAllModel, BuyContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull BuyContract.View view, String errMsg) {
                        view.onGetTradeListingSellListFailed(errMsg);
                    }

                    @Override
                    protected void accept(@NonNull BuyContract.View view, ResListingSellListAllModel data) {
                        view.onGetTradeListingSellListSuccess(data);
                    }
                });
    }

    @Override
    public void start() {
        // init data
        getTradeListingSellList();
    }
}
