/*
 * Sends one init request to the call API when the presenter starts and shows a loading indicator
 * while it runs. The indicator is hidden in doFinally, so it closes after success and after error
 * alike. The outcome goes to the view's success or failure callback.
 */
package com.mivano.module_baibeibase_biz.presenter.call;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ICallApi;
import com.mivano.module_baibeibase.utils.LoadingUtils;

/**
 * 初始话呼叫系统
 */
public class CallInitPresenterImpl extends BasePresenter<CallInitContract.View> implements CallInitContract.Presenter {
    /**
     * The api comes from getApiProvider() rather than BramerelApi.getInstance().
     */
    protected ICallApi mCallApi = getApiProvider().getCallApi();

    public CallInitPresenterImpl(CallInitContract.View iView) {
        super(iView);
    }

    @Override
    public void start() {
        init();
    }

    @Override
    public void init() {
        // Shown before subscribing so it covers the whole request; the doFinally below is the hide
        // that matches it.
        LoadingUtils.form(mContext).showLoading();

        createObservable(mCallApi.init())
                .doFinally(() -> LoadingUtils.form(mContext).hideLoading())
                .subscribe(new BramerelApiDefaultObserver<Empty, CallInitContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull CallInitContract.View iView, String error) {
                        iView.onInitFailed(error);
                    }

                    @Override
                    protected void accept(@NonNull CallInitContract.View iView, Empty data) {
                        iView.onInitSuccess();
                    }
                });
    }
}
