/*
 * Logs a user in with username and password. login validates both fields locally and returns
 * silently on failure, then calls the user API. On success it stores the token through LoginUtils,
 * routes to the main screen and then notifies the view; on error it passes the message to the
 * view.
 */
package com.mivano.module_baibeibase_biz.presenter.login;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.config.ILoginConfig;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;

public class LoginPresenterImpl extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    protected IUserApi mUserApi;

    ILoginConfig mLoginConfig;

    public LoginPresenterImpl(LoginContract.View view) {
        super(view);
        mUserApi = getApiProvider().getUserApi();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void login() {
        String username = mView.getPhone();
        String pwd = mView.getPwd();

        // The phone field is validated with the username check, not a mobile-number check.
        if (!UserCheckerUtils.checkUsernameIsValid(username)){
            return ;
        }

        if (!UserCheckerUtils.checkPwdIsValidV2(pwd)) {
            return ;
        }

        createObservable(mUserApi.login(username, pwd))
                .subscribe(new BramerelApiDefaultObserver<TokenInfo, LoginContract.View>(mView) {
                    @Override
                    protected void accept(@NonNull LoginContract.View view, TokenInfo tokenInfo) {
                        // LoginUtils.login runs first, so the token is already stored when the
                        // main screen is routed to and the view is told.
                        LoginUtils.login(tokenInfo);

                        AppRouter.routeToMain(mContext, true);
                        mView.onLoginSuccess();
                    }

                    @Override
                    protected void onError(@NonNull LoginContract.View view, String errorMsg) {
                        mView.onLoginFailed(errorMsg);
                    }
                });
    }
}
