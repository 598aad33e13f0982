/*
 * Loads a paged list under a parent category and picks one of two endpoints by the parent's type.
 * A BramerelPageDataObservable built in the constructor handles paging. start() and loadMore()
 * only delegate to it, and it gets each page's request from onCreateObserver and hands results to
 * onLoadDataComplete. The type and ID are read from the view for every page, so changing them
 * mid-list changes what later pages request.
 */
package com.mivano.module_baibeibase_biz.presenter.category;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IHomeApi;
import com.mivano.module_baibeibase.model.ResCategoryItemTwoModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class CategoryTwoListPresenterImpl extends BasePresenter<CategoryTwoContract.View> implements CategoryTwoContract.Presenter {

    protected IHomeApi mHomeApi;
    protected BramerelPageDataObservable<ResCategoryItemTwoModel> mPageObservable;

    public CategoryTwoListPresenterImpl(CategoryTwoContract.View view) {
        super(view);
        mHomeApi = BramerelApi.getInstance().getHomeApi();
        mPageObservable = new BramerelPageDataObservable<ResCategoryItemTwoModel>(view) {
            @Override
            protected Observable<List<ResCategoryItemTwoModel>> onCreateObserver(int pageNum) {
                // The int page becomes a string, e.g. 3 becomes "3".
                return createObservableByType(view.getCategoryOneType(), view.getCategoryOneId(), pageNum + "");
            }

            @Override
            protected void onLoadDataComplete(List<ResCategoryItemTwoModel> models) {
                // Each item is tagged before the base handling: parent type "1" gives "2", and any
                // other value, null included, gives "3".
                for (int i = 0; i < models.size(); i++) {
                    if ("1".equals(view.getCategoryOneType())) {
                        models.get(i).type = "2";
                    } else {
                        models.get(i).type = "3";
                    }
                }
                // The base handling runs only after every item has been tagged.
                super.onLoadDataComplete(models);
            }
        };
    }

    /**
     * "1".equals is false for null, so a null type takes the second-level endpoint; page size is
     * fixed at "20".
     */
    protected Observable<List<ResCategoryItemTwoModel>> createObservableByType(String type, String categoryId,
                                                                               String pageNum) {
        if ("1".equals(type)) {
            return mHomeApi.getProductList(categoryId, "20", pageNum);
        } else {
            // Argument order differs from getProductList: size and page come before the category
            // ID here.
            return mHomeApi.getCategoryTwoList("20", pageNum, categoryId);
        }
    }

    @Override
    public void start() {
        getCategoryTwoList();
    }

    @Override
    public void getCategoryTwoList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
