/*
 * Loads the user's holdings screen from two independent requests: a paged holdings list driven by
 * the paging helper, and a one-off summary fetched through the trade API. start issues the summary
 * request and then starts the list. Each result reaches the view through its own callbacks.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResMyHoldOtherInfoModel;
import com.mivano.module_baibeibase.model.ResMyHoldTradeItemModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class MyTradeHoldListPresenterImpl extends BasePresenter<MyTradeHoldListContract.View>
                                implements MyTradeHoldListContract.Presenter{

    protected ITradeApi mTradeApi = BramerelApi.getInstance().getTradeApi();
    protected BramerelPageDataObservable<ResMyHoldTradeItemModel> mPageObservable;

    public MyTradeHoldListPresenterImpl(MyTradeHoldListContract.View view) {
        super(view);

        mPageObservable = new BramerelPageDataObservable<ResMyHoldTradeItemModel>(view) {

            @Override
            protected Observable<List<ResMyHoldTradeItemModel>> onCreateObserver(int page) {
                // Requests 20 items per page with the page number the helper passes in, both sent
                // as strings.
                return mTradeApi.getMyHoldList("20", page + "");
            }

            @Override
            protected void onLoadDataComplete(List<ResMyHoldTradeItemModel> data) {
                super.onLoadDataComplete(data);
            }
        };
    }

    @Override
    public void start() {
        // Both calls only start requests; this is the order they are sent, not necessarily the
        // order the replies arrive.
        getMyHoldOtherInfo();
        getMyHoldList();
    }

    @Override
    public void getMyHoldList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }

    @Override
    public void getMyHoldOtherInfo() {
        // The summary has no paging and is not refreshed by loadMore; call this again to reload
        // it.
        createObservable(mTradeApi.getMyHoldOtherInfo()).subscribe(new BramerelApiDefaultObserver<ResMyHoldOtherInfoModel, MyTradeHoldListContract.View>(mView) {
            @Override
            protected void onError(@NonNull MyTradeHoldListContract.View view, String msg) {
                view.onGetMyHoldOtherInfoFailed(msg);
            }

            @Override
            protected void accept(@NonNull MyTradeHoldListContract.View view, ResMyHoldOtherInfoModel resMyHoldOtherInfoModel) {
                view.onGetMyHoldOtherInfoSuccess(resMyHoldOtherInfoModel);
            }
        });
    }
}
