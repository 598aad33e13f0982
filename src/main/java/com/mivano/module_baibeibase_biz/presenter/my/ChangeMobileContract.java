/*
 * Contract for changing the mobile number: the view supplies the number, a verification code and a
 * type, and gets a success or failure callback.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface ChangeMobileContract {

    interface View extends IAppPresenterView {

        String getMobile();

        String getCode();

        void onChangeMobileSuccess();

        void onChangeMobileFailed(String msg);

        String getType();
    }

    interface Presenter extends IAppPresenter {

        void changeMobile();
    }
}
