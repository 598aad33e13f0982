/*
 * Declares the password-reset screen contract: the view supplies the reset type, phone, both
 * password entries and the SMS code, and the presenter sends or cancels codes and submits the
 * reset.
 */
package com.mivano.module_baibeibase_biz.presenter.login;

import com.bramerel.basic.ISendSmsView;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface ForgetPwdContract {

    interface View extends ISendSmsView, IAppPresenterView {
        int getType();

        String getPhone();
        String getPwd();
        String getPwdSecond();
        String getSMSCode();

        void onResetPwdSuccess();
        void onResetPwdFailed(String errMsg);

    }

    interface Presenter extends IAppPresenter {
        void sendSMSCode();
        void forgetPwd();
        void cancelSmsCode();
    }

}
