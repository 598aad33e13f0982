/*
 * Contract for signing the trade protocol, with a single presenter action whose outcome reaches
 * the view as a success or a failure callback.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface TradeConfigContract {

    interface View extends IAppPresenterView {
        void onTradeProtocolSignSuccess();

        void onTradeProtocolSignFailed(String errorMessage);
    }

    interface Presenter extends IAppPresenter {
        void tradeProtocolSign();
    }
}
