/*
 * Declares the interfaces for loading the top-level category list: the presenter fetches it, and
 * the view hears of success with items, an empty result, or a failure message.
 */
package com.mivano.module_baibeibase_biz.presenter.category;

import com.mivano.module_baibeibase.model.ResCategoryItemOneModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

/**
 * 一级分类
 */
public interface CategoryOneContract {
    interface Presenter extends IAppPresenter {
        void getCategoryOneList();
    }

    interface View extends IAppPresenterView {
        void onGetCategoryOneListSuccess(List<ResCategoryItemOneModel> models);
        /**
         * Used for a null body as well as a zero-length list.
         */
        void onGetCategoryOneListEmpty();
        void onGetCategoryOneListFailed(String msg);
    }
}
