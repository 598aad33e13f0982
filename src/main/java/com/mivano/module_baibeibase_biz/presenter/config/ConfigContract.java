/*
 * Declares the view callbacks for reporting whether the app configuration loaded, and the
 * presenter calls that fetch the general and trade configurations.
 */
package com.mivano.module_baibeibase_biz.presenter.config;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface ConfigContract {

    interface View extends IAppPresenterView {
        void onConfigSuccess();
        void onConfigFailed(String errMsg);
    }

    interface Presenter extends IAppPresenter {
        void getAppConfig();

        void getAppTradeConfig();
    }

}
