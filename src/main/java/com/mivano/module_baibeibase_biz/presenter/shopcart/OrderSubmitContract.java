/*
 * Defines the view and presenter pair for the order confirmation step. The presenter loads
 * submission info for the view's product list and hands the view the raw info, the receiving
 * address and payment rows. Later it submits the order with the view's address ID and remark. The
 * outcome is reported as success, a general failure, or insufficient balance.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import com.mivano.module_baibeibase.model.OrderDetialInfoItemModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitCompletedModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitInfoModel;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface OrderSubmitContract {
    interface View extends IAppPresenterView {
        List<ResProductModel> getSubmitProuctList();

        void onGetOrderSubmitInfoSuccess(ResOrderSubmitInfoModel data);

        void onGetOrderSubmitInfoFailed(String error);

        void onGetAddrSuccess(String id, String name, String mobile, String details);

        void onGetPaymentInfoSuccess(List<OrderDetialInfoItemModel> infoList);

        String getAddrId();

        String getRemark();

        void onSubmitFailed(String error);

        void onSubmitSuccess(ResOrderSubmitCompletedModel data);

        /**
         * This is a separate path from onSubmitFailed, reached only for the balance-insufficient
         * error code during submit.
         */
        void onSubmitFailedBalanceInsufficient(String error);
    }

    interface Presenter extends IAppPresenter {

        void getOrderSubmitInfo();

        /**
         * Turns loaded submission info into display rows and returns them instead of sending them
         * to the view itself.
         */
        List<OrderDetialInfoItemModel> getPaymentInfoNormal(ResOrderSubmitInfoModel data);

        void submit();
    }
}
