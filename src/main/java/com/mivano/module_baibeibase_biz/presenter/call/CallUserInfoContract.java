/*
 * Declares the contract for reading the call account's details. The presenter fetches them, and
 * the view receives the ResCallUserInfo on success or an error message on failure.
 */
package com.mivano.module_baibeibase_biz.presenter.call;

import com.mivano.module_baibeibase.model.ResCallUserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

/**
 * CallUserInfo契约
 */
public interface CallUserInfoContract {
    interface View extends IAppPresenterView {
        void onGetCallUserInfoSuccess(ResCallUserInfo data);

        void onGetCallUserInfoFailed(String msg);
    }

    interface Presenter extends IAppPresenter {
        void getCallUserInfo();
    }
}
