/*
 * Declares the paged collection list with multi-select deletion. The view returns the chosen items
 * from getDeleteList. preDeleteCollect checks that selection before asking the view for a confirm
 * dialog. deleteCollect sends the selection and reports through the delete callbacks.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResMyCollectModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface MyCollectListContract {
    interface View extends IAppPresenterView, IPageView<ResMyCollectModel> {
        void onDeleteCollectSuccess();

        void onDeleteCollectFailed(int code, String message);

        void onShowDeleteDialg();

        List<ResMyCollectModel> getDeleteList();
    }

    interface Presenter extends IAppPresenter {
        void getCollectList();

        void loadMore();

        void preDeleteCollect();

        void deleteCollect();
    }
}
