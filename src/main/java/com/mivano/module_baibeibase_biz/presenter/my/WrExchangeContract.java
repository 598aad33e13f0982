/*
 * Pairs the warehouse-receipt screen's view with its presenter. The view supplies the count and
 * receives fee info, tips, a confirmation dialog and submit results. The presenter loads the fee
 * info, computes costs and submits.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.model.ResWrExchangeFeeInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface WrExchangeContract {
    interface View extends IAppPresenterView {
        String getCount();

        void onSubmitSuccess();

        void onSubmitFailed(String message);

        void onShowSubmitDialog(String message);

        void onGetWrExchangeFeeInfoSuccess(ResWrExchangeFeeInfoModel model);

        void onGetWrExchangeFeeInfoFailed(String message);

        /**
         * Despite its parameter name, this receives any tip text, including the full cost summary.
         */
        void onShowTips(String integral);
    }

    interface Presenter extends IAppPresenter {
        void getWrExchangeFeeInfo();

        void calcIntegral(String count);

        void preSubmit();

        void submit();
    }
}
