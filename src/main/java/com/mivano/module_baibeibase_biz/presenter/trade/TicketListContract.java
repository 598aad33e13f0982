/*
 * Declares the ticket list contract. The presenter loads tickets and revokes them, and the view
 * reports the outcome of each. revoke takes no arguments, while the view exposes getRevokeList.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.model.ResMyTicketItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface TicketListContract {
    interface View extends IAppPresenterView {
        List<ResMyTicketItemModel> getRevokeList();
        void onGetTicketListSuccess(List<ResMyTicketItemModel> data);
        void onGetTicketListFailed(String msg);

        void onRevokeSuccess();
        void onRevokeFailed(String msg);
    }

    interface Presenter extends IAppPresenter{
        void getTicketList();

        void revoke();
    }
}
