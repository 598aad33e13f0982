/*
 * Declares the view/presenter pair for the order-detail screen: loading the detail, turning it
 * into order-info and payment-info row lists, and changing the order's delivery address.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import com.mivano.module_baibeibase.model.OrderDetialInfoItemModel;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.model.ResOrderDetailModel;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface OrderDetailContract {
    public static interface View extends IAppPresenterView {
        String getOrderId();
        /**
         * Returns the address to change to; null makes changeAddr stop with a toast.
         */
        ResAddrssModel getAddr();
        void onGetOrderDetailInfoSuccess(ResOrderDetailModel model);
        void onGetOrderInfoListSuccess(List<OrderDetialInfoItemModel> list);
        void onGetPaymentInfoListSuccess(List<OrderDetialInfoItemModel> list);
        void onGetProductListSuccess(List<ResProductModel> productList);
        void onGetOrderDetailInfoFailed(String msg);
        void onChangeAddrSuccess();
        void onChangeAddrFailed(String msg);
    }

    public static interface Presenter extends IAppPresenter {
        void getOrderDetailInfo();
        /**
         * Both list builders return null for a null model and otherwise a new list of label/value
         * rows built from the model.
         */
        List<OrderDetialInfoItemModel> getPaymentInfoList(ResOrderDetailModel model);
        List<OrderDetialInfoItemModel> getOrderInfoList(ResOrderDetailModel model);

        void changeAddr();

    }
}
