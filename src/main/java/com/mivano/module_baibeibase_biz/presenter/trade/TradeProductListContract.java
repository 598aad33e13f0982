/*
 * Contract for the screen listing trade products; the presenter fetches a list of
 * ResTradeHoldModel items and the view gets that list or a failure message.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.model.ResTradeHoldModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface TradeProductListContract {
    interface View extends IAppPresenterView {
        void onGetTradeProductListSuccess(List<ResTradeHoldModel> listdata);

        void onGetTradeProductListFailed(String errorMessage);
    }

    interface Presenter extends IAppPresenter {
        void getTradeProductList();
    }
}
