/*
 * Declares the password-login contract: the view provides the entered phone and password plus an
 * account history list, and receives the login outcome.
 */
package com.mivano.module_baibeibase_biz.presenter.login;

import com.mivano.module_baibeibase.model.LoginAccountInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface LoginContract {

    interface View extends IAppPresenterView {
        String getPhone();

        String getPwd();

        List<LoginAccountInfoModel> getLoginAccountInfoHistoryByDebug();

        void onLoginSuccess();
        void onLoginFailed(String errMsg);
    }

    interface Presenter extends IAppPresenter {
        void login();
    }

}
