/*
 * Contract for a paged list of ResAnnoItemModel: the view receives page data through IPageView,
 * and the presenter offers a first load and loadMore.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResAnnoItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface AnnoListContract {

    interface View extends IAppPresenterView, IPageView<ResAnnoItemModel> {

    }

    interface Presenter extends IAppPresenter {

        void getAnnoList();

        void loadMore();
    }
}
