/*
 * Declares the view and presenter for the transfer-in receiving account. The presenter fetches the
 * account, and the view gets either the model or a failure message.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import com.mivano.module_baibeibase.model.ResPropertyTransferInInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface PropertyTransferInContract {
    interface View extends IAppPresenterView {
        /**
         * 获取收款账户失败
         */
        void onGetTransferInInfoFailed(String msg);
        void onGetTransferInInfoSuccess(ResPropertyTransferInInfoModel model);
    }
    interface Presenter extends IAppPresenter {
        /**
         * 查看收款账户
         */
        void getTransferInInfo();
    }
}
