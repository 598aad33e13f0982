/*
 * Contract for fetching integral info: the view receives a list of ResIntegralInfoModel or an
 * error message, and the presenter exposes getIntegralInfo to start the request.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.model.ResIntegralInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface IntegralInfoContract {

    interface View extends IAppPresenterView {

        void onGetIntetralInfoSuccess(List<ResIntegralInfoModel> models);

        void onGetIntetralInfoFailed(String msg);
    }

    interface Presenter extends IAppPresenter {

        void getIntegralInfo();
    }

}
