/*
 * Pairs the view and presenter for the holdings list. getHoldList requests it, and the view gets
 * either the list of ResTradeHoldModel or an error text.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.model.ResTradeHoldModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface HoldListContract {
    interface View extends IAppPresenterView {
        /**
         * 获取持仓列表成功响应
         *
         * @param list
         */
        void onGetHoldListSuccess(List<ResTradeHoldModel> list);

        /**
         * 获取持仓列表的响应错误信息
         *
         * @param errInfo
         */
        void onGetHoldListFailed(String errInfo);
    }

    interface Presenter extends IAppPresenter {
        /**
         * 获取持仓列表
         */
        void getHoldList();
    }

}
