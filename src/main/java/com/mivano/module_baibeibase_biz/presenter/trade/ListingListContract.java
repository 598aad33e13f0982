/*
 * Declares the paged listing list. The view is a paged view of ResTradeListingItemModel that also
 * names the product and the buy or sell side. The presenter loads the list and then the next page.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface ListingListContract {
    /**
     * The presenter reads getProductTradeNo and getListingListType again for every page request.
     */
    interface View extends IAppPresenterView,
            IPageView<ResTradeListingItemModel> {
        /**
         * 获取证券的名称
         *
         * @return
         */
        String getProductTradeNo();

        /**
         * 获取挂牌列表的类型
         * - buy 买入（买入者挂牌，获得想要购买的物品信息）
         * - sell 卖出（出售者挂牌，获得想要出卖的物品信息）{@link Constant}
         *
         * @return
         */
        String getListingListType();
    }

    interface Presenter extends IAppPresenter {
        /**
         * 获取挂牌详情列表
         */
        void getListingList();

        /**
         * 加载下一页
         */
        void loadMore();
    }
}
