/*
 * Declares the view/presenter pair for cancelling an order: the presenter loads the list of cancel
 * reasons, then sends the order id together with the reason the view reports as chosen.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import com.mivano.module_baibeibase.model.ResCancelReasonModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface OrderCancelContract {
    public static interface View extends IAppPresenterView {
        String getOrderId();
        String getReason();
        void onGetCancelReaListSuccess(List<ResCancelReasonModel> list);
        void onGetCancelReaListFailed(String msg);
        void cancelOrderSuccess();
        void cancelOrderFailed(String msg);
    }

    public static interface Presenter extends IAppPresenter {
        void getCancelReaList();
        void cancelOrder();
    }
}
