/*
 * Pairs the paged after-sale record list: the presenter starts loading or requests the next page,
 * and the view adds nothing beyond the base view and the paging view interface typed to list item
 * models.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResAfterSaleListItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface AfterSaleListContract {

    interface Presenter extends IAppPresenter {
        void getAfterSaleList();

        void loadMore();
    }

    interface View extends IAppPresenterView, IPageView<ResAfterSaleListItemModel> {

    }

}
