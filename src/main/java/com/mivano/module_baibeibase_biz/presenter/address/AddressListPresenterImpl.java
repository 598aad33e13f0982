/*
 * Loads the user's saved addresses page by page. It hands a request factory to a paged-data
 * helper, which calls the factory with an offset and delivers the results to the view. start() and
 * getAddressList() both begin through the helper's start(), while loadMore() goes through the
 * helper's loadMore().
 */
package com.mivano.module_baibeibase_biz.presenter.address;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class AddressListPresenterImpl extends BasePresenter<AddressListContract.View> implements AddressListContract.Presenter {
    IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    public AddressListPresenterImpl(AddressListContract.View iView) {
        super(iView);
        mPageObservable = new BramerelPageDataObservable<ResAddrssModel>(iView) {
            @Override
            protected Observable<List<ResAddrssModel>> onCreateObserver(int offset) {
                // The page size is fixed at 20 and both arguments are sent as strings. Offset 0
                // becomes getAddressList("20", "0").
                return mUserApi.getAddressList("20", offset + "");
            }

            @Override
            protected void onLoadDataComplete(List<ResAddrssModel> data) {
                super.onLoadDataComplete(data);
            }
        };
    }

    protected BramerelPageDataObservable<ResAddrssModel> mPageObservable;

    @Override
    public void start() {
        getAddressList();
    }

    @Override
    public void getAddressList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
