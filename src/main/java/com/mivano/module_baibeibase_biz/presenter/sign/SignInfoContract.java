/*
 * Declares a check of whether the user is signing for the first time, answered by one of two view
 * callbacks or by a failure message.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface SignInfoContract {
    interface View extends IAppPresenterView {
        void onIsSignFirst();
        void onIsNotSignFirst();
        void onIsSignFirstFailed(String msg);
    }
    interface Presenter extends IAppPresenter {
        void isSignFirst();
    }
}
