/*
 * Loads two chart data sets for one product from the market API and passes each result to the
 * view. getMarketKlineInfo sends the view's trade number and type, while getMarketMinuteData sends
 * only the trade number. Each call wraps the API call with createObservable and subscribes an
 * observer that forwards success to the matching success callback and failure, with its message,
 * to the matching failed callback. start triggers only the first request, so minute data loads
 * only when a caller asks for it.
 */
package com.mivano.module_baibeibase_biz.presenter.market;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IMarketApi;
import com.mivano.module_baibeibase.model.ResKlineItemInfoModel;
import com.mivano.module_baibeibase.model.ResKlineMinuteInfoModel;

import java.util.List;

public class MarketKlineInfoPresenterImpl extends BasePresenter<MarketKlineInfoContract.View> implements MarketKlineInfoContract.Presenter {
    /**
     * Market API client taken from the shared BramerelApi instance when the presenter is created.
     */
    protected IMarketApi mMarketApi = BramerelApi.getInstance().getMarketApi();

    public MarketKlineInfoPresenterImpl(MarketKlineInfoContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getMarketKlineInfo();
    }

    @Override
    public void getMarketKlineInfo() {
        String tradeNo = mView.getProductTradeNo();
        String type = mView.getType();
        // Trade number and type are read from the view at call time, so each call requests
        // whatever product the view shows at that moment.
        createObservable(mMarketApi.getMarketKlineInfoList(tradeNo, type))
                .subscribe(new BramerelApiDefaultObserver<List<ResKlineItemInfoModel>, MarketKlineInfoContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull MarketKlineInfoContract.View view, String errorMessage) {
                        view.onGetMarketKlineInfoFailed(errorMessage);
                    }

                    @Override
                    protected void accept(@NonNull MarketKlineInfoContract.View view, List<ResKlineItemInfoModel> resKlineItemInfoModels) {
                        view.onGetMarketKlineInfoSuccess(resKlineItemInfoModels);
                    }
                });
    }

    @Override
    public void getMarketMinuteData() {
        String tradeNo = mView.getProductTradeNo();
        // Minute data is keyed by trade number alone; the view's type is not sent.
        createObservable(mMarketApi.getMarketMinuteInfoList(tradeNo))
                .subscribe(new BramerelApiDefaultObserver<List<ResKlineMinuteInfoModel>, MarketKlineInfoContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull MarketKlineInfoContract.View view, String errorMessage) {
                        view.onGetMarketMinuteDataFailed(errorMessage);
                    }

                    @Override
                    protected void accept(@NonNull MarketKlineInfoContract.View view, List<ResKlineMinuteInfoModel> resKlineMinuteInfoModels) {
                        view.onGetMarketMinuteDataSuccess(resKlineMinuteInfoModels);
                    }
                });
    }
}
