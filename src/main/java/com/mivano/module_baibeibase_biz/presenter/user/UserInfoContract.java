package com.mivano.module_baibeibase_biz.presenter.user;

import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

/**
 * 用户信息契约
 */
public interface UserInfoContract {
    /**
     * Receives the customer info from getUserInfo, or the error message when it fails.
     */
    interface View extends IAppPresenterView {
        void onGetUserInfoSuccess(UserInfo userInfo);

        void onGetUserInfoFailed(String msg);
    }

    interface Presenter extends IAppPresenter {
        void getUserInfo();
    }
}
