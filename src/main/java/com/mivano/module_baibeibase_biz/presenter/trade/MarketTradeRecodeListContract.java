/*
 * Pairs a paged-list view for market trade records with a presenter that starts the list and loads
 * further pages.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResMarketTradeRecodeItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface MarketTradeRecodeListContract {

    interface View extends IAppPresenterView, IPageView<ResMarketTradeRecodeItemModel> {

    }

    interface Presenter extends IAppPresenter{
        void getRecodeList();
        void loadMore();
    }
}
