/*
 * Pairs the view and presenter interfaces for buying from a listing. The presenter loads listing
 * detail for the view's listing id. preTradeBuy then checks the view's count and loaded model and
 * asks for a confirmation dialog. tradeBuy submits the order, and each step answers through the
 * view's success or failure callbacks.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.model.ResTradeProductListingInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public class BuyDelistDetailContract {

    public interface View extends IAppPresenterView {

        String getListingId();

        void onGetListingDetailInfoSuccess(ResTradeProductListingInfoModel model);

        void onGetListingDetailInfoFailed(String msg);

        /**
         * Returned as text; the presenter parses it as an int and rejects non-numeric or
         * non-positive values.
         */
        String getCount();

        String getTradeDirection();

        void onShowTradeBuyDialog(String tradeInfo);

        void onTradeBuyFailed(String msg);

        void onTradeBuySuccess();

        ResTradeProductListingInfoModel getTpListingInfoModel();

        void onShowTradeInfoTimeoutDialog(String msg);
    }

    public interface Presenter extends IAppPresenter {

        void getListingSellDetailInfo();

        void preTradeBuy();

        void tradeBuy();

    }

}
