/*
 * Declares how the top-up record list and its presenter talk. The view supplies the start time,
 * end time and mobile used as filters, and it receives pages through the paged-view interface. The
 * presenter loads the list or extends it.
 */
package com.mivano.module_baibeibase_biz.presenter.call;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResCallBillRecodeItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

/**
 * 流量话费充值记录
 */
public interface CallBillRecodeListContract {
    interface View extends IAppPresenterView, IPageView<ResCallBillRecodeItemModel> {
        String getStartTime();
        String getEndTime();
        String getMobile();
    }

    interface Presenter extends IAppPresenter {
        void getCallBillRecodeList();
        void loadMore();
    }
}
