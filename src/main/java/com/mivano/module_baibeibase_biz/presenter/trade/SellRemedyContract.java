/*
 * Defines the contract for the remedy sell flow. It matches SellContract, except that the view
 * supplies a held list item model rather than a hold model.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.model.ResMyHoldTradeItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public class SellRemedyContract {

    public interface View extends IAppPresenterView {

        ResMyHoldTradeItemModel getHoldTradeProduct();
        String getTradeDirection();
        String getCount();

        void onShowTradeTipDialog(String tipString);

        void onTradeSellFailed(String msg);

        void onTradeSellSuccess();
    }
    
    public interface Presenter extends IAppPresenter {

        void preTradeSell();
        void tradeSell();
    }
}
