/*
 * Contract for the trade home screen, where the presenter fetches banners and the view receives
 * them as a list or receives a failure message.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.model.ResTradeBannerModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface TradeHomeContract {
    interface View extends IAppPresenterView {
        void onGetTradeBannerListSuccess(List<ResTradeBannerModel> listdata);

        void onGetTradeBannerListFailed(String errorMessage);
    }

    interface Presenter extends IAppPresenter {
        void getTradeBannerList();
    }
}
