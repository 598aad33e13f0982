/*
 * Declares the invite-friend screen: the presenter fetches one info model and passes it to the
 * success callback, or passes an error message to the failure callback.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.model.ResInvateFirendModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface InvateFirendV2Contract {
    interface View extends IAppPresenterView {
        void onGetInfoSuccess(ResInvateFirendModel model);

        void onGetInfoFailed(String message);
    }

    interface Presenter extends IAppPresenter {
        void getInfo();
    }
}
