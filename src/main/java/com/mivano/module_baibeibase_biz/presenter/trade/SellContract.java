/*
 * Defines the contract for selling from a holding. The view supplies the held product, the
 * direction and the count, and receives a confirmation tip or the result. The presenter has a
 * check step and a submit step.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.model.ResTradeHoldModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public class SellContract {

    public interface View extends IAppPresenterView {

        ResTradeHoldModel getHoldTradeProduct();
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
