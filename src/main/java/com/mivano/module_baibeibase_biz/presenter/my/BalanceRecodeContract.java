/*
 * Contract for a paged balance record list. The view supplies a type and a start and end time,
 * which act as the query filter, and receives pages through IPageView. The presenter offers a
 * first load and loadMore.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResBalanceRecodeModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface BalanceRecodeContract {

    interface View extends IAppPresenterView, IPageView<ResBalanceRecodeModel> {


        String getType();

        String getStartTime();

        String getEndTime();
    }

    interface Presenter extends IAppPresenter {

        void getPropertyRecodeList();

        void loadMore();
    }
}
