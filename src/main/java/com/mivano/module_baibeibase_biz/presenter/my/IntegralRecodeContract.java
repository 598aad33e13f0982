/*
 * Declares the paged integral record screen. The view holds the filter values (big type, type,
 * start time, end time), which the presenter reads for each page request, and it receives pages
 * through IPageView.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResBalanceRecodeModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface IntegralRecodeContract {
    interface View extends IAppPresenterView, IPageView<ResBalanceRecodeModel>{
        String getBigType();
        String getType();
        String getStartTime();
        String getEndTime();
    }

    interface Presenter extends IAppPresenter{
        void getIntegralRecodeList();
        void loadMore();
    }
}
