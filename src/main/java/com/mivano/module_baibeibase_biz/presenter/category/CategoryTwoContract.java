/*
 * Declares the interfaces for the paged second-level category list, where the view supplies the
 * parent category's type and ID that pick the request.
 */
package com.mivano.module_baibeibase_biz.presenter.category;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResCategoryItemTwoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface CategoryTwoContract {
    interface Presenter extends IAppPresenter {
        void getCategoryTwoList();
        void loadMore();
    }

    interface View extends IAppPresenterView, IPageView<ResCategoryItemTwoModel> {
        /**
         * Read again for every page request, together with the type.
         */
        String getCategoryOneType();
        String getCategoryOneId();
    }
}
