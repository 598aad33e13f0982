/*
 * Declares the Anno detail pairing: the presenter has a single load action, and the view supplies
 * an id and a type and receives the loaded item model or an error message.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.model.ResAnnoItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface AnnoDetailContract {

    interface Presenter extends IAppPresenter {
        void getAnnoDetail();
    }

    interface View extends IAppPresenterView {
        String getId();

        String getType();

        void onGetAnnoDetailSuccess(ResAnnoItemModel model);

        void onGetAnnoDetailFailed(String errorMsg);
    }

}
