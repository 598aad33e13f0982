/*
 * Declares the registration contract: the presenter sends and cancels SMS codes, fetches whether
 * an invite code is required, and registers. The view supplies the form fields and receives the
 * invite-code requirement and the results.
 */
package com.mivano.module_baibeibase_biz.presenter.login;

import com.bramerel.basic.ISendSmsView;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface RegisterContract {

    interface Presenter extends IAppPresenter {

        void sendSMSCode();

        void register();

        void getInviteCode();

        void cancelSmsCode();
    }

    interface View extends IAppPresenterView, ISendSmsView {

        String getCodeInvite();

        String getPhone();

        String getSMSCode();

        String getPwd();

        String getPwdAgain();

        void onNotRequiredCodeInvite();

        void onRequiredCodeInvite();

        void onRegisterFailed(String msg);

        void onRegisterSuccess();
    }
}
