/*
 * Declares the view and presenter pair for a market chart screen: the view supplies the product
 * trade number and chart type, and receives a list or an error message for each of two requests,
 * plus the trading status.
 */
package com.mivano.module_baibeibase_biz.presenter.market;

import com.mivano.module_baibeibase.model.ResKlineItemInfoModel;
import com.mivano.module_baibeibase.model.ResKlineMinuteInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface MarketKlineInfoContract {
    interface View extends IAppPresenterView {
        void onGetMarketKlineInfoSuccess(List<ResKlineItemInfoModel> list);

        void onGetMarketKlineInfoFailed(String message);

        void onGetMarketMinuteDataSuccess(List<ResKlineMinuteInfoModel> list);

        void onGetMarketMinuteDataFailed(String message);

        /**
         * The presenter reads this each time it builds a request, so a change affects the next
         * request.
         */
        String getProductTradeNo();

        String getType();

        /**
         * <b> 交易状态 </b></br>
         *
         * @param flag true:开盘，false：休市
         */
        void onShowTradeStatus(boolean flag);
    }

    interface Presenter extends IAppPresenter {

        void getMarketKlineInfo();

        void getMarketMinuteData();
    }
}
