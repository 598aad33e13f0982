/*
 * Presenter that fetches the trade product list on start and passes the response list straight to
 * the view. It makes one request per call, with no paging and no caching. Failures reach the view
 * as a message through onGetTradeProductListFailed.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResTradeHoldModel;

import java.util.List;

public class TradeProductListPresenterImpl extends BasePresenter<TradeProductListContract.View> implements TradeProductListContract.Presenter {

    protected ITradeApi mTradeApi = BramerelApi.getInstance().getTradeApi();

    public TradeProductListPresenterImpl(TradeProductListContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getTradeProductList();
    }

    @Override
    public void getTradeProductList() {
        // Both arguments of the list request are fixed to empty strings, so every call sends the
        // same request.
        createObservable(mTradeApi.getTradeProductList("",""))
                .subscribe(new BramerelApiDefaultObserver<List<ResTradeHoldModel>, TradeProductListContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull TradeProductListContract.View view, String errorMessage) {
                        view.onGetTradeProductListFailed(errorMessage);
                    }

                    @Override
                    protected void accept(@NonNull TradeProductListContract.View view, final List<ResTradeHoldModel> listdata) {
                        // The list is forwarded as received, with no copy, filtering or null
                        // check.
                        view.onGetTradeProductListSuccess(listdata);
                    }
                });
    }

}
