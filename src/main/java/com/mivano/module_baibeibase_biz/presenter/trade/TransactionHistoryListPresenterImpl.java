/*
 * Presenter that pages through the user's transaction history by delegating to a
 * BramerelPageDataObservable. The constructor builds that helper with a factory that requests one
 * page at a time. start and getTransactionHistoryList begin paging, and loadMore requests the next
 * page. Each page request reads the time range from the view again.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResMyTradeHistoryItem;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class TransactionHistoryListPresenterImpl extends
        BasePresenter<TransactionHistoryListContract.View> implements TransactionHistoryListContract.Presenter {

    protected ITradeApi mTradeApi = BramerelApi.getInstance().getTradeApi();

    protected BramerelPageDataObservable<ResMyTradeHistoryItem> mPageObservable;

    public TransactionHistoryListPresenterImpl(final TransactionHistoryListContract.View view) {
        super(view);
        mPageObservable = new BramerelPageDataObservable<ResMyTradeHistoryItem>(view) {
            @Override
            protected Observable<List<ResMyTradeHistoryItem>> onCreateObserver(int pageNumber) {
                // The page size is fixed at 20 and the page number is sent as text, so page 3
                // becomes "3". The times are read for every page, so changing them between
                // loadMore calls mixes ranges within one list.
                return mTradeApi.getTransactionHistoryList("20", pageNumber + "", view.getStartTime(), view.getEndTime());
            }

            @Override
            protected void onLoadDataComplete(List<ResMyTradeHistoryItem> listdata) {
                // Only delegates to the base handling; no extra processing happens here.
                super.onLoadDataComplete(listdata);
            }
        };
    }

    @Override
    public void start() {
        getTransactionHistoryList();
    }

    @Override
    public void getTransactionHistoryList() {
        // Paging and its page counter are managed entirely inside mPageObservable.
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        // Uses the page state kept by mPageObservable, so start should have run first.
        mPageObservable.loadMore();
    }
}
