/*
 * Pages through ResHelperItemModel items by wrapping a BramerelPageDataObservable bound to the
 * view. start and getHelperList begin paging, and loadMore requests the next page. Each page's
 * request is built in onCreateObserver.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResHelperItemModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class HelperListPresenterImpl extends BasePresenter<HelperListContract.View> implements HelperListContract.Presenter {

    protected IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    protected BramerelPageDataObservable<ResHelperItemModel> mPageObservable;

    public HelperListPresenterImpl(HelperListContract.View view) {
        super(view);
        mPageObservable = new BramerelPageDataObservable<ResHelperItemModel>(view) {
            @Override
            protected Observable<List<ResHelperItemModel>> onCreateObserver(int position) {
                // position is sent as a string after the literal "20", so position 4 gives
                // getHelperList("20", "4").
                return mUserApi.getHelperList("20", "" + position );
            }

            @Override
            protected void onLoadDataComplete(List<ResHelperItemModel> resHelperListModels) {
                super.onLoadDataComplete(resHelperListModels);
            }
        };
    }

    @Override
    public void start() {
        getHelperList();
    }

    @Override
    public void getHelperList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
