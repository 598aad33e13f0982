/*
 * Feeds the market trade record list page by page. The paging helper built in the constructor
 * calls onCreateObserver with a page number, which asks the trade API for 20 records of that page.
 * start and loadMore only delegate to that helper.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResMarketTradeRecodeItemModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class MarketTradeRecodeListPresenterImpl extends BasePresenter<MarketTradeRecodeListContract.View>
        implements MarketTradeRecodeListContract.Presenter {

    protected ITradeApi mTradeApi = BramerelApi.getInstance().getTradeApi();
    protected BramerelPageDataObservable<ResMarketTradeRecodeItemModel> mPageObservable;

    public MarketTradeRecodeListPresenterImpl(MarketTradeRecodeListContract.View view) {
        super(view);
        mPageObservable = new BramerelPageDataObservable<ResMarketTradeRecodeItemModel>(view) {

            @Override
            protected Observable<List<ResMarketTradeRecodeItemModel>> onCreateObserver(int page) {
                // Both size and page are sent as strings; page 3 becomes "3", and the size is
                // fixed at "20".
                return mTradeApi.getMarketTradeRecodeList("20", page + "");
            }

            @Override
            protected void onLoadDataComplete(List<ResMarketTradeRecodeItemModel> data) {
                super.onLoadDataComplete(data);
            }
        };
    }

    @Override
    public void start() {
        getRecodeList();
    }

    @Override
    public void getRecodeList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
