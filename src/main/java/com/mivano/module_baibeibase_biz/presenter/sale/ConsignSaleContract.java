/*
 * Declares the view/presenter pair for the consignment-sale screen: loading consignment info,
 * computing the selected items' total and fee, and submitting. When it calculates, the presenter
 * reads the selected list and the loaded model back from the view.
 */
package com.mivano.module_baibeibase_biz.presenter.sale;

import com.mivano.module_baibeibase.model.ResConsignSaleModel;
import com.mivano.module_baibeibase.model.ResConsignSaleProductItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public class ConsignSaleContract {
    public interface View extends IAppPresenterView {
        void onGetConsignSaleInfoSuccess(ResConsignSaleModel model);
        void onGetConsignSaleInfoFailed(String msg);
        List<ResConsignSaleProductItemModel> getReqConsignSaleList();
        void onGetConsignSaleListSuccess(List<ResConsignSaleProductItemModel> resConsignSaleProductItemModels);
        ResConsignSaleModel getResConsignSaleMode();
        /**
         * Receives the same amount and fee strings that were sent with the submit request.
         */
        void onSubmitSuccess(String amount, String fee);
        void onSubmitFailed(String msg);
    }
    public interface Presenter extends IAppPresenter {
        void getConsignSaleInfo();
        void submit();
        String getCalculateAmount();
        String getFee();
    }
}
