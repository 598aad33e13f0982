/*
 * Declares the interfaces for a paged product list filtered by a type string that the view
 * supplies.
 */
package com.mivano.module_baibeibase_biz.presenter.category;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface ProductListContract {
    interface Presenter extends IAppPresenter {
        void getProductList();

        void loadMore();
    }

    interface View extends IAppPresenterView, IPageView<ResProductModel> {
        /**
         * Read for every page request, so later pages follow the current value.
         */
        String getType();
    }
}
