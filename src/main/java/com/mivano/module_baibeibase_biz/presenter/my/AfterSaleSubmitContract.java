/*
 * Declares the after-sale application screen. The presenter loads pre-fill detail, loads
 * cancellation reasons for a type, uploads images and submits in two variants. The view supplies
 * the order id, type, image paths and the filled request model. It gets success or failure
 * callbacks for the pre-fill detail, the submission and the reason list; image uploads have no
 * view callback.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.model.ReqAfterSaleSubmitModel;
import com.mivano.module_baibeibase.model.ResAfterSaleDetailModel;
import com.mivano.module_baibeibase.model.ResCancelReasonModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface AfterSaleSubmitContract {

    interface Presenter extends IAppPresenter {
        void getAfterSaleInfoPre();

        void submit();

        void submitV2();

        void getAfterSaleCancelList();

        /**
         * 上传图片
         */
        void uploadImages();
    }

    interface View extends IAppPresenterView {
        String getOrderId();

        String getType();

        List<String> getImages();

        ReqAfterSaleSubmitModel getReqSubmit();

        /**
         * 售后页面获取成功
         */
        void onGetAfterSaleInfoPreSuccess(ResAfterSaleDetailModel model);

        void onGetAfterSaleInfoPreFailed(String errorMsg);

        void onSubmitSuccess();

        void onSubmitFailed(String errorMsg);

        void onGetCancelReaListSuccess(List<ResCancelReasonModel> list);

        void onGetCancelReaListFailed(String errorMsg);
    }

}
