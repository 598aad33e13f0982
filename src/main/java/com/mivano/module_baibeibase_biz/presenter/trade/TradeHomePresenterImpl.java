/*
 * Presenter that fetches the trade home banner and hands it to the view as a list. The endpoint
 * returns one ResTradeBannerModel, which is wrapped into the shared list mListData. That list
 * keeps its contents across calls.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResTradeBannerModel;

import java.util.ArrayList;
import java.util.List;

public class TradeHomePresenterImpl extends BasePresenter<TradeHomeContract.View> implements TradeHomeContract.Presenter {

    /**
     * Holds at most one banner and is reused across calls. Only a non-null response clears it and
     * replaces its content.
     */
    List<ResTradeBannerModel> mListData = new ArrayList();
    protected ITradeApi mTradeApi = BramerelApi.getInstance().getTradeApi();

    public TradeHomePresenterImpl(TradeHomeContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getTradeBannerList();
    }

    @Override
    public void getTradeBannerList() {
        createObservable(mTradeApi.getTradeHomeBannerList())
                .subscribe(new BramerelApiDefaultObserver<ResTradeBannerModel, TradeHomeContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull TradeHomeContract.View view, String errorMessage) {
                        view.onGetTradeBannerListFailed(errorMessage);
                    }

                    @Override
                    protected void accept(@NonNull TradeHomeContract.View view, final ResTradeBannerModel data) {
                        // With a null response the previous content is kept. For example, one
                        // response with banner B gives [B], and a later null response still gives
                        // [B]; the view is told of success either way.
                        if (data != null) {
                            mListData.clear();
                            mListData.add(data);
                        }
                        // The same list instance is passed every time, so a view that keeps the
                        // reference will see the next refresh's clear and add.
                        view.onGetTradeBannerListSuccess(mListData);
                    }
                });
    }
}
