/*
 * Pages through balance records with a BramerelPageDataObservable bound to the view. start and
 * getPropertyRecodeList begin paging, and loadMore moves on. Each page request reads the type and
 * time range from the view at the moment it is built, so the next request after a filter change
 * uses the new values.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResBalanceRecodeModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class BalanceRecodePresenterImpl extends BasePresenter<BalanceRecodeContract.View> implements BalanceRecodeContract.Presenter {

    IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    private BramerelPageDataObservable<ResBalanceRecodeModel> mPageObservable;

    public BalanceRecodePresenterImpl(BalanceRecodeContract.View view) {
        super(view);
        mPageObservable = new BramerelPageDataObservable<ResBalanceRecodeModel>(view) {

            @Override
            protected Observable<List<ResBalanceRecodeModel>> onCreateObserver(int page) {
                // The filter is read inside onCreateObserver rather than once in the constructor,
                // so every page, loadMore included, uses the view's current values.
                String startTime = view.getStartTime();
                String endTime = view.getEndTime();
                // Arguments are sent in this order: "20", the page as a string, type, start time,
                // end time. Page 1 therefore sends "1" as the second argument.
                return mUserApi.getBalanceRecodeList("20", "" + page,view.getType(), startTime, endTime);
            }

            @Override
            protected void onLoadDataComplete(List<ResBalanceRecodeModel> results) {
                super.onLoadDataComplete(results);
            }
        };
    }

    @Override
    public void start() {
        getPropertyRecodeList();
    }

    @Override
    public void getPropertyRecodeList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
