/*
 * Declares the signing contract. The view supplies the signing request model, and the presenter's
 * sign reports back through a failure callback carrying a type and a message, or through a success
 * callback.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import com.mivano.module_baibeibase.model.ReqSignModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

/**
 * 签约
 */
public class SignedContract {
    public interface View extends IAppPresenterView {
        /**
         * 签约信息
         */
        ReqSignModel getSignInfo();

        /**
         *  签约失败
         */
        void onSignedFailed(int type, String msg);

        /**
         *  签约成功
         */
        void onSignedSuccess();
    }
    public interface Presenter extends IAppPresenter {
        /**
         * 签约
         */
        void sign();
    }
}
