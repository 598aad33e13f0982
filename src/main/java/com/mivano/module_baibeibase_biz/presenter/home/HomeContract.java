/*
 * Declares the contract between the home screen and its presenter: the presenter fetches the home
 * component list, and the view builds, clears, refreshes and exposes the per-component view
 * holders that the presenter then fills with data.
 */
package com.mivano.module_baibeibase_biz.presenter.home;

import com.mivano.module_baibeibase.model.ResHomeModel;
import com.mivano.module_baibeibase.model.ResHomeViewComponentItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;
import com.mivano.module_baibeibase_biz.ui.helper.HomeViewHelper;

import java.util.List;

public interface HomeContract {

    interface View extends IAppPresenterView {

        void setSearchLayout(ResHomeViewComponentItemModel model);
        void setProductListLayout(ResHomeViewComponentItemModel model);

        void resetLayout();
        void addViewByType(ResHomeViewComponentItemModel model);

        /**
         * HomePresenterImpl treats false as a sign that the views were not built by this call and
         * then adds one view per model itself.
         */
        boolean refreshLayout(List<ResHomeViewComponentItemModel> models);

        List<HomeViewHelper.HomeBaseViewHolder> getAllViewsByType();

        void onGetComListSuccess(ResHomeModel model);
        void onGetComListFailed(String errMsg);
    }

    interface Presenter extends IAppPresenter {
        void getHomeMall();
    }

}
