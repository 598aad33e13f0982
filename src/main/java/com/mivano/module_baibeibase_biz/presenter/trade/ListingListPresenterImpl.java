/*
 * Loads listing items for one product and side, page by page, through a
 * BramerelPageDataObservable. start() and getListingList begin loading through the observable's
 * start, and loadMore asks for the next page. For each page, the observable calls
 * onCreateObserver, which builds the trade API request.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class ListingListPresenterImpl extends BasePresenter<ListingListContract.View>
        implements ListingListContract.Presenter {
    protected ITradeApi mTradeApi;
    protected BramerelPageDataObservable<ResTradeListingItemModel> mPageObservable;

    public ListingListPresenterImpl(ListingListContract.View view) {
        super(view);
        mTradeApi = BramerelApi.getInstance().getTradeApi();
        mPageObservable = new BramerelPageDataObservable<ResTradeListingItemModel>(view) {
            @Override
            protected Observable<List<ResTradeListingItemModel>> onCreateObserver(int pageIndex) {
                // Type and product are read from the view on every page request, so a change on
                // the view applies to the next page loaded.
                String listingInfoType = view.getListingListType();
                String productTradeNo = view.getProductTradeNo();
                // Pages hold 20 items, and the page index is sent as a string, so page 2 goes as
                // "2".
                return mTradeApi.getListingList(listingInfoType,
                        productTradeNo,
                        "20",
                        pageIndex + "");
            }

            @Override
            protected void onLoadDataComplete(List<ResTradeListingItemModel> data) {
                // Adds nothing to the default handling of a loaded page.
                super.onLoadDataComplete(data);
            }
        };
    }

    @Override
    public void start() {
        getListingList();
    }


    @Override
    public void getListingList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
