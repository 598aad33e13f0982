/*
 * Pages through ResAnnoItemModel items by wrapping a BramerelPageDataObservable bound to the view.
 * start and getAnnoList both begin paging on that observable, and loadMore asks it for the next
 * page. Each page's request is built in onCreateObserver.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResAnnoItemModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class AnnoListPresenterImpl extends BasePresenter<AnnoListContract.View> implements AnnoListContract.Presenter {

    protected IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    protected BramerelPageDataObservable<ResAnnoItemModel> mPageObservable;

    public AnnoListPresenterImpl(AnnoListContract.View view) {
        super(view);
        // The page observable calls onCreateObserver with a page number and subscribes to the
        // request it returns for that page.
        mPageObservable = new BramerelPageDataObservable<ResAnnoItemModel>(view) {
            @Override
            protected Observable<List<ResAnnoItemModel>> onCreateObserver(int page) {
                // Sends the literal "20" first and the page as a decimal string second, so page 2
                // becomes getAnnoList("20", "2").
                return mUserApi.getAnnoList("20", "" + page);
            }

            @Override
            protected void onLoadDataComplete(List<ResAnnoItemModel> models) {
                super.onLoadDataComplete(models);
            }
        };
    }


    @Override
    public void start() {
        getAnnoList();
    }

    @Override
    public void getAnnoList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
