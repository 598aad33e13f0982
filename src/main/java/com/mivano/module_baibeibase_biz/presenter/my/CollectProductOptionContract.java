/*
 * Contract for adding and deleting collected products. The view supplies the ids, shows a confirm
 * dialog and receives the results. preDeleteCollect checks the selection and asks for the dialog;
 * deleteCollect sends the request.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface CollectProductOptionContract {

    interface View extends IAppPresenterView {

        String getDeleteIds();

        void onShowDeleteDialog();

        void onDeleteCollectSuccess();

        void onDeleteCollectFailed(String msg);

        void onAddCollectSuccess();

        void onAddCollectFailed(String msg);
    }

    interface Presenter extends IAppPresenter {

        void preDeleteCollect();

        void deleteCollect();

        void addCollect();
    }
}
