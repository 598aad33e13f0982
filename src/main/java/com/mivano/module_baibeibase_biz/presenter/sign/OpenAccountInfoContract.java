/*
 * Declares a view and presenter for loading the stored open-account details, which reach the view
 * as a model on success or as a message on failure.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import com.mivano.module_baibeibase.model.ResOpenAccountInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public class OpenAccountInfoContract {
    public interface View extends IAppPresenterView {
        void onGetOpenAccountInfoFailed(String msg);
        void onGetOpenAccountInfoSuccess(ResOpenAccountInfoModel model);
    }
    public interface Presenter extends IAppPresenter {
        void getOpenAccountInfo();
    }
}
