/*
 * Declares the logout contract: the presenter exposes one logout call, and the view receives
 * either a failure message or success.
 */
package com.mivano.module_baibeibase_biz.presenter.login;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface LogoutContract {

    interface Presenter extends IAppPresenter {

        void logout();
    }

    interface View extends IAppPresenterView {

        void onLogoutFailed(String msg);

        void onLogoutSuccess();
    }
}
