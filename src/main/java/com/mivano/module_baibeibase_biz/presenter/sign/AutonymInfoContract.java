/*
 * Base contract for fetching the user's real-name verification record: getAutonymInfo() answers
 * through one success or one failure callback on the view, and AutonymContract builds submission
 * on top of it.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import com.mivano.module_baibeibase.model.ResAutonymInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public class AutonymInfoContract {
    public interface View extends IAppPresenterView {
        /**
         * 获取实名认证信息成功
         */
        void onGetAutonymInfoSuccess(ResAutonymInfoModel infoModel);

        /**
         * 获取实名认证信息失败
         */
        void onGetAutonymInfoFailed(String msg);
    }

    public interface Presenter extends IAppPresenter {
        void getAutonymInfo();
    }
}
