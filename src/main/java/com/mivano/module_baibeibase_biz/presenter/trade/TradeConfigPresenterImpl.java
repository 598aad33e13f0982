/*
 * Presenter that sends the trade protocol signing request as soon as it starts and reports the
 * outcome to the view. The request takes no arguments and has an empty success body, so the
 * success path has no data to pass on. Unlike the neighbouring presenters, its API comes from the
 * base presenter's provider.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;

public class TradeConfigPresenterImpl extends BasePresenter<TradeConfigContract.View> implements TradeConfigContract.Presenter {

    /**
     * The trade API comes from the base presenter's provider, not from the BramerelApi singleton.
     */
    protected ITradeApi mTradeApi = getApiProvider().getTradeApi();


    public TradeConfigPresenterImpl(TradeConfigContract.View view) {
        super(view);
    }

    @Override
    public void destroy() {
        // Adds nothing beyond the base teardown.
        super.destroy();
    }

    @Override
    public void start() {
        // Signing happens immediately on start, with no confirmation step in this presenter.
        tradeProtocolSign();
    }

    @Override
    public void tradeProtocolSign() {
        createObservable(mTradeApi.tradeProtocolSign())
                .subscribe(new BramerelApiDefaultObserver<Empty, TradeConfigContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull TradeConfigContract.View view, String errorMessage) {
                        // Both callbacks ignore their non-null view parameter and call the outer
                        // field mView directly, so they rely on mView still being set when the
                        // response arrives.
                        TradeConfigPresenterImpl.this.mView.onTradeProtocolSignFailed(errorMessage);
                    }

                    @Override
                    protected void accept(@NonNull TradeConfigContract.View view,final Empty data) {
                        TradeConfigPresenterImpl.this.mView.onTradeProtocolSignSuccess();
                    }
                });
    }
}
