/*
 * Feeds the K-line deal detail list one page at a time. start() and getDealDetailList both call
 * the page observable's start, and loadMore asks it for the next page. For each page, the
 * observable calls onCreateObserver, which takes that page's request from
 * createObservableForGetProductList.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResTradeProductModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

/**
 * Presenter for the K-line deal detail page. All paging state is delegated to
 * BramerelPageDataObservable.
 */
public class KLineDealDetailPresenterImpl extends BasePresenter<KLineDealDetailContract.View>
        implements KLineDealDetailContract.Presenter {
    protected ITradeApi mTradeApi;
    protected BramerelPageDataObservable<ResTradeProductModel> mPageObservable;

    public KLineDealDetailPresenterImpl(KLineDealDetailContract.View view) {
        super(view);
        mTradeApi = BramerelApi.getInstance().getTradeApi();
        // Bound to this view once at construction, so every load and loadMore goes through the
        // same observable.
        mPageObservable = new BramerelPageDataObservable<ResTradeProductModel>(view) {
            @Override
            protected Observable<List<ResTradeProductModel>> onCreateObserver(int pageIndex) {
                // The int page index becomes a string, so 3 becomes "3", and the category is
                // always empty.
                return createObservableForGetProductList("",
                        pageIndex + "");
            }

            @Override
            protected void onLoadDataComplete(List<ResTradeProductModel> data) {
                // Adds nothing to the default handling of a loaded page.
                super.onLoadDataComplete(data);
            }
        };
    }

    @Override
    public void get5Grade() {

    }

    @Override
    public void start() {
        getDealDetailList();
    }

    @Override
    public void getDealDetailList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }

    protected Observable<List<ResTradeProductModel>> createObservableForGetProductList(String category,
                                                                                       String pageIndex) {
        return null;
    }
}
