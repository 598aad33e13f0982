/*
 * Contract for searching bank branches. The view supplies the bank number, keyword and chosen
 * province and city, and receives paged results through IPageView plus the region list for its
 * picker. The presenter starts a search and loads further pages.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import com.bramerel.basic.IPageView;
import com.rae.widget.dialog.model.LocationProvinceInfoBean;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.model.ResOpenAccountBankSubInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface OpenAccountBankSubInfoListContract {
    interface View extends IAppPresenterView, IPageView<ResOpenAccountBankSubInfoModel> {
        void onLoadAreaDataSuccess(List<LocationProvinceInfoBean> list);

        void onLoadAreaDataFailed(String msg);

        String getBankNo();

        String getKw();

        ResAddrssModel getAddr();
    }

    interface Presenter extends IAppPresenter {
        void getOpenAccountBankSubInfoList();
        void loadMore();
    }
}
