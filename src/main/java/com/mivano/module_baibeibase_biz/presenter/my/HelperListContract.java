/*
 * Contract for a paged helper list of ResHelperItemModel: the view receives page data through
 * IPageView, and the presenter offers a first load and loadMore.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResHelperItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface HelperListContract {

    public interface View extends IAppPresenterView, IPageView<ResHelperItemModel> {

    }

    public interface Presenter extends IAppPresenter {

        void getHelperList();

        void loadMore();
    }
}
