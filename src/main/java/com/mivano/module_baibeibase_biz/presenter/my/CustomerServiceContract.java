/*
 * Contract for loading the customer service list in one call: the view receives the whole list of
 * ResCustomerServiceModel or an error message.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.model.ResCustomerServiceModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface CustomerServiceContract {

    interface View extends IAppPresenterView {

        void onGetCustomerServiceSuccess(List<ResCustomerServiceModel> models);

        void onGetCustomerServiceFailed(String msg);
    }

    interface Presenter extends IAppPresenter {
        void getCustomerServiceList();
    }
}
