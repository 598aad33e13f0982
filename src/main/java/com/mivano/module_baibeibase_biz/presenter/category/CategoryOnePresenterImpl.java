/*
 * Fetches the top-level category list and reports it to the view. The constructor takes the home
 * API from the shared BramerelApi instance, and start() triggers the request. The response passes
 * through createObservable from the base presenter, then through an observer bound to the view
 * that splits it into failure, empty and success callbacks. Nothing is cached, so each call issues
 * a fresh request.
 */
package com.mivano.module_baibeibase_biz.presenter.category;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IHomeApi;
import com.mivano.module_baibeibase.model.ResCategoryItemOneModel;

import io.reactivex.Observable;

import java.util.List;

public class CategoryOnePresenterImpl extends BasePresenter<CategoryOneContract.View> implements CategoryOneContract.Presenter {

    protected IHomeApi mHomeApi;

    public CategoryOnePresenterImpl(CategoryOneContract.View view) {
        super(view);
        mHomeApi = BramerelApi.getInstance().getHomeApi();
    }

    @Override
    public void start() {
        getCategoryOneList();
    }

    @Override
    public void getCategoryOneList() {
        Observable<List<ResCategoryItemOneModel>> observable = mHomeApi.getCategoryOneList();
        createObservable(observable)
                .subscribe(new BramerelApiDefaultObserver<List<ResCategoryItemOneModel>, CategoryOneContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull CategoryOneContract.View view, String apiMsg) {
                        // The API message is passed on as given, with no fallback text.
                        view.onGetCategoryOneListFailed(apiMsg);
                    }

                    @Override
                    protected void accept(@NonNull CategoryOneContract.View view, List<ResCategoryItemOneModel> models) {
                        // Null and zero-length both count as empty, so onGetCategoryOneListSuccess
                        // is only called with at least one item.
                        if(models == null || models.size() == 0){
                            view.onGetCategoryOneListEmpty();
                        }else {
                            view.onGetCategoryOneListSuccess(models);
                        }
                    }
                });
    }
}
