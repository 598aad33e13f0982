/*
 * Declares how the address list screen and its presenter talk. The presenter loads the first page
 * and further pages, and the view receives them through the shared paged-view interface.
 */
package com.mivano.module_baibeibase_biz.presenter.address;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public class AddressListContract {
    public interface Presenter extends IAppPresenter {
        void getAddressList();
        void loadMore();
    }

    public interface View extends IAppPresenterView, IPageView<ResAddrssModel> {

    }
}
