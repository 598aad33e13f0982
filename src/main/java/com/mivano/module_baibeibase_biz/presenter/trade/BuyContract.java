/*
 * Pairs the view and presenter for the buy screen's listing sell list. getTradeListingSellList
 * fetches the list, and the view receives either the whole ResListingSellListAllModel or an error
 * string.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.model.ResListingSellListAllModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface BuyContract {
    interface View extends IAppPresenterView {

        /**
         * 获取交易-挂牌-卖中 列表的响应结果
         *
         * @param model
         */
        void onGetTradeListingSellListSuccess(ResListingSellListAllModel model);

        /**
         * 获取交易-挂牌-卖中 列表失败
         */
        void onGetTradeListingSellListFailed(String errorInfo);
    }

    interface Presenter extends IAppPresenter {
        /**
         * 获取交易-挂牌-卖中 列表
         */
        void getTradeListingSellList();
    }
}
