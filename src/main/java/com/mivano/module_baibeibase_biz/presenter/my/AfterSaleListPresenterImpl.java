/*
 * Loads the after-sale record list page by page. A paging observable is given a factory that
 * builds the request for any page number it passes in. start and getAfterSaleList both begin
 * paging, and loadMore asks the paging object for the next page. The presenter itself keeps no
 * page number; it only turns the number it receives into request arguments.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResAfterSaleListItemModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class AfterSaleListPresenterImpl extends BasePresenter<AfterSaleListContract.View> implements AfterSaleListContract.Presenter {
    protected IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    protected BramerelPageDataObservable<ResAfterSaleListItemModel> mPageObservable;

    public AfterSaleListPresenterImpl(AfterSaleListContract.View view) {
        super(view);
        // The paging helper is built with the view in the constructor, so it exists before start
        // or loadMore can be called.
        mPageObservable = new BramerelPageDataObservable<ResAfterSaleListItemModel>(view) {
            @Override
            protected Observable<List<ResAfterSaleListItemModel>> onCreateObserver(int page) {
                // Page size is always the string "20" and the page number is sent as text, e.g.
                // page 2 becomes "2".
                return mUserApi.getAfterSaleRecodeList("20", page + "");
            }

            @Override
            protected void onLoadDataComplete(List<ResAfterSaleListItemModel> data) {
                // Only defers to the base behaviour, adding nothing for a finished page.
                super.onLoadDataComplete(data);
            }
        };
    }

    @Override
    public void start() {
        getAfterSaleList();
    }

    @Override
    public void getAfterSaleList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
