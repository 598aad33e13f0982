/*
 * Declares the view and presenter pair for a product detail screen: the presenter loads the trade
 * config, product info, extra info and image list, and the view receives each result or error,
 * plus live push data for its product.
 */
package com.mivano.module_baibeibase_biz.presenter.market;

import com.mivano.module_baibeibase.model.ResKLineWSPushModel;
import com.mivano.module_baibeibase.model.ResKlineTradeProductInfoModel;
import com.mivano.module_baibeibase.model.ResTradeProductOtherInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface MarketProductInfoContract {
    interface View extends IAppPresenterView {
        void onGetMarketProductInfoSuccess(ResKlineTradeProductInfoModel resKlineTradeProductInfoModel);

        void onGetMarketProductInfoFailed(String message);

        void onGetMarketProductOtherInfoSuccess(ResTradeProductOtherInfoModel resKlineTradeProductInfoModel);

        void onGetMarketProductOtherInfoFailed(String message);

        String getProductTradeNo();

        /**
         * Receives live push data; the presenter forwards only pushes whose trade number matches
         * getProductTradeNo.
         */
        void setViewAboutWsPush(ResKLineWSPushModel data);
        void onGetMarketProductImgListSuccess(String html);
        void onGetMarketProductImgListFailed(String message);
        /**
         * Called when the image list response is null or has no entries; the presenter passes a
         * null message.
         */
        void onGetMarketProductImgListEmpty(String message);
    }

    interface Presenter extends IAppPresenter {


        /**
         * <b> 交易设置 </b></br>
         */
        void getAppTradeConfig();

        void getMarketProductInfo();

        void getMarketProductOtherInfo();

        void getMarketProductImgList();
    }
}
