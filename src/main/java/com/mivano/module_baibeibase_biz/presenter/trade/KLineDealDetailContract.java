/*
 * Declares the K-line deal detail screen. The view is a paged view of ResTradeProductModel items,
 * and the presenter exposes the first load, the next page and a five-grade handler.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResTradeProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface KLineDealDetailContract {
    interface View extends IAppPresenterView,
            IPageView<ResTradeProductModel> {
    }

    interface Presenter extends IAppPresenter {
        /**
         * 处理五档交易
         */
        void get5Grade();

        /**
         * 获取交易详情列表
         */
        void getDealDetailList();

        /**
         * 加载下一页
         */
        void loadMore();
    }
}
