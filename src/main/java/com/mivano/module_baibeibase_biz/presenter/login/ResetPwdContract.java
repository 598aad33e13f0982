/*
 * Declares the password-change contract: the view supplies the old, new and repeated passwords
 * plus an integer type that selects the endpoint, and receives the result.
 */
package com.mivano.module_baibeibase_biz.presenter.login;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface ResetPwdContract {

    interface Presenter extends IAppPresenter {

        void resetPwd();
    }

    interface View extends IAppPresenterView {

        String getPwdOld();

        String getPwdNew();

        String getPwdSecond();

        int getType();

        void onResetPwdFailed(String msg);

        void onResetPwdSuccess();
    }
}
