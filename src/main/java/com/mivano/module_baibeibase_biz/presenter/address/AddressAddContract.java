/*
 * Defines how the address edit screen and its presenter talk. The view supplies the address and a
 * type string, and it receives the save, delete and area-loading results. The presenter exposes
 * save and delete.
 */
package com.mivano.module_baibeibase_biz.presenter.address;

import com.rae.widget.dialog.model.LocationProvinceInfoBean;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public class AddressAddContract {
    public interface Presenter extends IAppPresenter {
        void addAddress();
        void deleteAddr();
    }

    public interface View extends IAppPresenterView {
        ResAddrssModel getAddressInfo();
        String getType();
        void onUpdateAddressSuccess();
        /**
         * code tells which input or request failed; the presenter below defines the values.
         */
        void onUpdateAddressFailed(int code, String error);

        void onLoadAreaDataSuccess(List<LocationProvinceInfoBean> areas);

        void onLoadAreaDataFailed(String msg);
        void onDeleteAddrSuccess();
        void onDeleteAddrFailed(String msg);
    }
}
