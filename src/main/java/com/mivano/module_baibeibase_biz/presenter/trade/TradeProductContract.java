/*
 * Contract for a trade product screen with two requests: a product list whose success callback
 * carries no data, and a detail lookup keyed by a product id that the view supplies on demand.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.model.ResTradeProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface TradeProductContract {
    interface View extends IAppPresenterView {
        void onGetTradeProductListSuccess();

        void onGetTradeProductListFailed(String errorMessage);

        void onGetTradeProductDetailInfoByCondiSuccess(ResTradeProductModel model);

        void onGetTradeProductDetailInfoByCondiFailed(String errorMessage);

        /**
         * Read by the presenter each time a detail lookup starts.
         */
        String getProductId();
    }

    interface Presenter extends IAppPresenter {
        void getTradeProductList();

        void getTradeProductDetailInfoByCondi();

    }
}
