/*
 * Fetches the user's integral info list through the user API and passes the outcome to the view.
 * start() triggers getIntegralInfo(), and its observer sends either the list to the success
 * callback or the error message to the failure callback.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResIntegralInfoModel;

import java.util.List;

public class IntegralInfoPresenterImpl extends BasePresenter<IntegralInfoContract.View> implements IntegralInfoContract.Presenter {

    IUserApi mUserApi;

    public IntegralInfoPresenterImpl(IntegralInfoContract.View view) {
        super(view);
        // The API is looked up once per presenter and reused for every request.
        mUserApi = BramerelApi.getInstance().getUserApi();
    }

    @Override
    public void start() {
        getIntegralInfo();
    }

    @Override
    public void getIntegralInfo() {
        createObservable(mUserApi.getIntegralInfo()).subscribe(new BramerelApiDefaultObserver<List<ResIntegralInfoModel>, IntegralInfoContract.View>(mView) {

            @Override
            protected void onError(@NonNull IntegralInfoContract.View view, String msg) {
                view.onGetIntetralInfoFailed(msg);
            }

            @Override
            protected void accept(@NonNull IntegralInfoContract.View view, List<ResIntegralInfoModel> t) {
                view.onGetIntetralInfoSuccess(t);
            }
        });
    }
}
