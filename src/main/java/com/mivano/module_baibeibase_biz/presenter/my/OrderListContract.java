/*
 * Declares the paged order list. The view's getType returns an int tab index, and the presenter
 * maps it to an order state filter for each page.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResOrderListItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface OrderListContract {

    interface View extends IAppPresenterView, IPageView<ResOrderListItemModel> {
        int getType();
    }

    interface Presenter extends IAppPresenter {
        void getOrderList();

        void loadMore();
    }
}
