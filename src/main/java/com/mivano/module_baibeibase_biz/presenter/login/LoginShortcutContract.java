/*
 * Declares the SMS-code login contract: the view supplies phone and code and receives SMS and
 * login results, while the presenter sends, cancels and submits the code.
 */
package com.mivano.module_baibeibase_biz.presenter.login;

import com.bramerel.basic.ISendSmsView;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface LoginShortcutContract {

    interface View extends ISendSmsView, IAppPresenterView {
        String getPhone();

        String getCode();

        void onLoginSuccess();
        void onLoginFailed(String errMsg);

    }

    interface Presenter extends IAppPresenter {
        void sendSMSCode();
        void login();
        void cancelSmsCode();
    }

}
