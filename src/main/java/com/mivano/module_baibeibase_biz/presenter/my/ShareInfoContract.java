/*
 * Declares the share screen: the presenter fetches an invite-friend info model and gives it to the
 * view, or passes an error message to the failure callback.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.model.ResInvateFirendModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface ShareInfoContract {
    interface View extends IAppPresenterView {
        void onGetInfoSuccess(ResInvateFirendModel model);

        void onGetInfoFailed(String message);
    }

    interface Presenter extends IAppPresenter {
        void getInfo();
    }
}
