/*
 * Contract for a paged transaction history screen. The view is also an IPageView of
 * ResMyTradeHistoryItem and supplies the start and end times used to filter each request.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResMyTradeHistoryItem;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface TransactionHistoryListContract {
    interface View extends IAppPresenterView, IPageView<ResMyTradeHistoryItem> {
        String getStartTime();

        String getEndTime();
    }

    interface Presenter extends IAppPresenter {
        void getTransactionHistoryList();

        void loadMore();
    }
}
