/*
 * Defines the view and presenter pair for the payment screen. The view supplies the order ID, the
 * chosen channel, a password and a pay status flag. The presenter reports back through callbacks
 * for the channel list, channel payment, payment with owner channels and status changes. It can
 * also ask the view for a password dialog or a repeat-payment tip.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import com.mivano.module_baibeibase.model.PaySuccessInfoModel;
import com.mivano.module_baibeibase.model.ResPaymentModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface PayContract {
    interface View extends IAppPresenterView {
        String getOrderId();

        ResPaymentModel getPayChannel();

        void onGetPayChannelListSuccess(List<ResPaymentModel> data);

        void onGetPayChannelListFailed(String error);

        void onHidePayChannelList();

        void onPayFailed(String error);

        void onPaySuccess(PaySuccessInfoModel data);

        String getPropertyPwd();

        void onPayByOwnerChannelsFailed(String error);

        void onPayByOwnerChannelsSuccess();

        void onShowPwdDialog();

        void onChangePayStatusFailed(String error);

        void onChangePayStatusSuccess();

        void onShowPayAgainTipDialog();

        boolean getPayStatus();
    }

    interface Presenter extends IAppPresenter {
        void getPayChannelList();

        void pay();

        void payByOwnerChannels();

        void changePayStatus();
    }
}
