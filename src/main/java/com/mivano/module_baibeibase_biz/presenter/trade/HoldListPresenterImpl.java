/*
 * Fetches the holdings list through the trade API and passes it to the view. start() performs the
 * first load, and getHoldList can be called again to refresh. The observer routes the list or the
 * error message to the matching view callback, and nothing is cached.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResTradeHoldModel;

import java.util.List;

public class HoldListPresenterImpl extends BasePresenter<HoldListContract.View>
        implements HoldListContract.Presenter {
    protected ITradeApi mTradeApi;

    public HoldListPresenterImpl(HoldListContract.View view) {
        super(view);
        // Taken from the BramerelApi singleton once per presenter.
        mTradeApi = BramerelApi.getInstance().getTradeApi();
    }

    @Override
    public void start() {
        // init data
        getHoldList();
    }

    @Override
    public void getHoldList() {
        // Every call starts its own request, so two quick refreshes can both reach the view.
        createObservable(mTradeApi.getHoldList())
                .subscribe(new BramerelApiDefaultObserver<List<ResTradeHoldModel>, HoldListContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull HoldListContract.View view, String errMsg) {
                        view.onGetHoldListFailed(errMsg);
                    }

                    @Override
                    protected void accept(@NonNull HoldListContract.View view, List<ResTradeHoldModel> data) {
                        view.onGetHoldListSuccess(data);
                    }
                });
    }
}
