/*
 * Declares the contract for call top-up. The view supplies the mobile, card number and card
 * password, and it hears back through a success or failure callback after the presenter's recharge
 * request.
 */
package com.mivano.module_baibeibase_biz.presenter.call;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

/**
 * 充值呼叫系统
 */
public interface CallRechargeContract {
    interface View extends IAppPresenterView {
        String getRechargeMobile();
        String getCardId();
        String getCardPwd();
        void onCallRechargeSuccess();
        void onCallRechargeFailed(String msg);
    }

    interface Presenter extends IAppPresenter {
        void callRecharge();
    }
}
