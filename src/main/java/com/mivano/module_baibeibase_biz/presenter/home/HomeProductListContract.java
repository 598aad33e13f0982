/*
 * Declares how a home product list section supplies its group id and display count to the
 * presenter and receives the loaded products or an error message.
 */
package com.mivano.module_baibeibase_biz.presenter.home;

import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface HomeProductListContract {

    interface View extends IAppPresenterView {
        String getGroupId();

        String getDisplayCount();

        void onGetHomeListSuccess(List<ResProductModel> comModel);
        void onGetHomeListFailed(String errMsg);
    }

    interface Presenter extends IAppPresenter {
        void getHomeMallList();
    }

}
