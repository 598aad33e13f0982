/*
 * Fetches the call account's details from the call API when the presenter starts. It hands the
 * ResCallUserInfo or the error message straight to the view. Unlike the init and recharge
 * presenters, it shows no loading indicator.
 */
package com.mivano.module_baibeibase_biz.presenter.call;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ICallApi;
import com.mivano.module_baibeibase.model.ResCallUserInfo;

/**
 * 获取call账户相关信息
 */
public class CallUserInfoPresenterImpl extends BasePresenter<CallUserInfoContract.View> implements CallUserInfoContract.Presenter {
    protected ICallApi mCallApi = getApiProvider().getCallApi();

    public CallUserInfoPresenterImpl(CallUserInfoContract.View iView) {
        super(iView);
    }

    @Override
    public void start() {

        getCallUserInfo();
    }

    @Override
    public void getCallUserInfo() {
        createObservable(mCallApi.callGetUserInfo())
                .subscribe(new BramerelApiDefaultObserver<ResCallUserInfo, CallUserInfoContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull CallUserInfoContract.View iView, String error) {
                        iView.onGetCallUserInfoFailed(error);
                    }

                    @Override
                    protected void accept(@NonNull CallUserInfoContract.View iView, ResCallUserInfo data) {
                        // The response object is passed on unchanged; the view decides how to
                        // present it.
                        iView.onGetCallUserInfoSuccess(data);
                    }
                });
    }
}
