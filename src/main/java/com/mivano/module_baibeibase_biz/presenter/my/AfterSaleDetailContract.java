/*
 * Declares both sides of the after-sale detail screen. The presenter offers three actions: load
 * the detail, cancel the application, and submit the return shipment. The view supplies the order
 * id, type, courier company and tracking number. It gets a success or failure callback for each
 * action, plus a second success callback carrying the detail rows built from a loaded model.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.model.OrderDetialInfoItemModel;
import com.mivano.module_baibeibase.model.ResAfterSaleDetailModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface AfterSaleDetailContract {

    interface Presenter extends IAppPresenter {
        void getAfterSaleDetailInfo();

        void cancelAfterSaleApply();

        void submitDeliver();
    }

    interface View extends IAppPresenterView {
        String getOrderId();

        String getType();

        /**
         * 获取快递公司
         */
        String getExpressCom();

        /**
         * 获取快递单号
         */
        String getExpressNo();

        void onGetAfterSaleDetailInfoSuccess(ResAfterSaleDetailModel model);

        void onGetAfterSaleDetailInfoFailed(String errorMsg);

        void onGetAfterSaleInfoListSuccess(List<OrderDetialInfoItemModel> list);

        void onCancelAfterSaleApplySuccess();

        void onCancelAfterSaleApplyFailed(String errorMsg);

        void onSubmitDeliverFailed(String errorMsg);

        void onSubmitDeliverSuccess();
    }

}
