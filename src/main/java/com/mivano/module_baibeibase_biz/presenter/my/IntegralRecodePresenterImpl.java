/*
 * Loads integral record pages 20 at a time. The filter values are read from the view again for
 * every page, so a changed filter applies to the next request. A paging observable tracks the
 * page: start() and getIntegralRecodeList() begin paging, and loadMore() asks for the next page.
 * The big-type key decides which endpoint is called and which category string is sent.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResBalanceRecodeModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class IntegralRecodePresenterImpl extends BasePresenter<IntegralRecodeContract.View> implements IntegralRecodeContract.Presenter {
    IUserApi mUserApi;
    private BramerelPageDataObservable<ResBalanceRecodeModel> mPageObservable;

    public IntegralRecodePresenterImpl(IntegralRecodeContract.View view) {
        super(view);
        mUserApi = BramerelApi.getInstance().getUserApi();
        // onCreateObserver builds the request for one page, sending the page number as a decimal
        // string.
        mPageObservable = new BramerelPageDataObservable<ResBalanceRecodeModel>(view) {
            @Override
            protected Observable<List<ResBalanceRecodeModel>> onCreateObserver(int page) {
                String bigType = view.getBigType();
                String startTime = view.getStartTime();
                String endTime = view.getEndTime();
                return getIntegralRecodeList("20", page + "", bigType, view.getType(), startTime, endTime);
            }

            @Override
            protected void onLoadDataComplete(List<ResBalanceRecodeModel> t) {
                super.onLoadDataComplete(t);
            }
        };
    }

    /**
     * The token-exchange key calls the exchange-token endpoint with a fixed exchange category. The
     * wr key calls the token record endpoint with no category. Every other key, including null,
     * goes to the integral record endpoint with the category from getBigType.
     */
    public Observable<List<ResBalanceRecodeModel>> getIntegralRecodeList(String pageSize, String pageNum, String bigType, String type, String startTime, String endTime) {
        String bigType_ = getBigType(bigType);
        if ("type_big_integral_exchange_token".equals(bigType)) {
            return mUserApi.getIntegralExchangeTokenRecodeList(pageSize, pageNum, type, "exchange", startTime, endTime);
        } else if ("type_big_integral_exchange_wr".equals(bigType)) {
            return mUserApi.getTokenRecodeList(pageSize, pageNum, type, startTime, endTime);
        } else if ("type_big_integral_consumption".equals(bigType) || "type_big_integral_exchange".equals(bigType)) {
            return mUserApi.getIntegralRecodeList(pageSize, pageNum, type, bigType_, startTime, endTime);
        }
        return mUserApi.getIntegralRecodeList(pageSize, pageNum, type, bigType_, startTime, endTime);
    }

    /**
     * Maps a big-type key to its server category. Any unmatched value, including null, gives
     * consumption; for example, type_big_mall_account gives mallAccount.
     */
    public String getBigType(String bigType){
        String result = "consumption";
        if (!"type_big_integral_consumption".equals(bigType)) {
            if ("type_big_integral_exchange".equals(bigType)) {
                result = "exchange";
            } else if ("type_big_mall_account".equals(bigType)) {
                result = "mallAccount";
            }
        }
        return result;
    }

    @Override
    public void start() {
        getIntegralRecodeList();
    }

    @Override
    public void getIntegralRecodeList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
