/*
 * Declares the holdings screen contract: a paged list view of held items plus callbacks for a
 * separate summary request, and a presenter that loads the list, further pages and the summary.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResMyHoldOtherInfoModel;
import com.mivano.module_baibeibase.model.ResMyHoldTradeItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface MyTradeHoldListContract {

    interface View extends IAppPresenterView, IPageView<ResMyHoldTradeItemModel> {

        void onGetMyHoldOtherInfoSuccess(ResMyHoldOtherInfoModel data);
        void onGetMyHoldOtherInfoFailed(String msg);
    }

    interface Presenter extends IAppPresenter {
        void getMyHoldList();
        void loadMore();
        void getMyHoldOtherInfo();
    }
}
