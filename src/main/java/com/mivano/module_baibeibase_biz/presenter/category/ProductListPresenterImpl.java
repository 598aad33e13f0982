/*
 * Loads a paged product list for the view's type. The constructor sets up a
 * BramerelPageDataObservable that builds each page's request from the view's type, a fixed size of
 * "20" and the page number. start(), getProductList() and loadMore() only delegate to it.
 */
package com.mivano.module_baibeibase_biz.presenter.category;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IMallApi;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class ProductListPresenterImpl extends BasePresenter<ProductListContract.View> implements ProductListContract.Presenter {

    protected IMallApi mMallApi;
    protected BramerelPageDataObservable<ResProductModel> mPageObservable;

    public ProductListPresenterImpl(ProductListContract.View view) {
        super(view);
        mMallApi = BramerelApi.getInstance().getMallApi();
        mPageObservable = new BramerelPageDataObservable<ResProductModel>(view) {
            @Override
            protected Observable<List<ResProductModel>> onCreateObserver(int pageNum) {
                // The int page becomes a string, e.g. 2 becomes "2".
                return mMallApi.getProductList(view.getType(), "20", pageNum + "");
            }

            @Override
            protected void onLoadDataComplete(List<ResProductModel> models) {
                // Passes each page to the base handling unchanged.
                super.onLoadDataComplete(models);
            }
        };
    }

    @Override
    public void start() {
        getProductList();
    }

    @Override
    public void getProductList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
