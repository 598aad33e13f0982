/*
 * Declares the view/presenter pair for confirming receipt of an order: the presenter reads the
 * order number from the view and reports success or the failure message.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface OrderReceiverContract {
    public static interface View extends IAppPresenterView {
        String getOrderNo();
        void onReceiverConfirmSuccess();
        void onReceiverConfirmFailed(String msg);
    }

    public static interface Presenter extends IAppPresenter {
        void receiverConfirm();
    }
}
