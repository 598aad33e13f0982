/*
 * Asks the server to log the user out through the user API and reports the outcome to the view.
 * The constructor takes the API from the base presenter's provider. logout wraps the call with
 * createObservable and subscribes a default observer, which sends failures to onLogoutFailed.
 */
package com.mivano.module_baibeibase_biz.presenter.login;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;

import io.reactivex.Observable;

public class LogoutPresenterImpl extends BasePresenter<LogoutContract.View> implements LogoutContract.Presenter {

    protected IUserApi mUserApi;

    public LogoutPresenterImpl(LogoutContract.View view) {
        super(view);
        mUserApi = getApiProvider().getUserApi();
    }

    @Override
    public void logout() {
        Observable<Empty> observable = mUserApi.logout();

        createObservable(observable).subscribe(new BramerelApiDefaultObserver<Empty, LogoutContract.View>(mView) {
            @Override
            protected void onError(@NonNull LogoutContract.View view, String msg) {
                mView.onLogoutFailed(msg);
            }

            @Override
            protected void accept(@NonNull LogoutContract.View view, Empty empty) {
                // Local login state is cleared only after the server confirms, so a failed request
                // leaves the user logged in locally.
                LoginUtils.logout();
                mView.onLogoutSuccess();
            }
        });
    }
}
