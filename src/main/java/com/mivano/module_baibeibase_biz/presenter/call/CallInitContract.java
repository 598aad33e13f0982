/*
 * Declares the contract for starting the call service: one init request, answered by a success
 * callback or by a failure callback that carries a message.
 */
package com.mivano.module_baibeibase_biz.presenter.call;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

/**
 * CallInit契约
 */
public interface CallInitContract {
    interface View extends IAppPresenterView {
        void onInitSuccess();
        void onInitFailed(String msg);
    }

    interface Presenter extends IAppPresenter {
        void init();
    }
}
