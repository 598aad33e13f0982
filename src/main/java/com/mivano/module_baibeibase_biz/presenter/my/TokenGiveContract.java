/*
 * Pairs the gift screen's view with its presenter. The view supplies the count, mobile, code and
 * name and receives the fee-info, tip and submit results. The presenter loads the fee info,
 * computes a fee tip and submits.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.model.ResTokenGiveFeeInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface TokenGiveContract {
    interface View extends IAppPresenterView {
        String getCount();

        String getMobile();

        String getCode();

        String getName();

        void onSubmitSuccess();

        void onSubmitFailed(String message);

        void onGetTokenGiveFeeInfoSuccess(ResTokenGiveFeeInfoModel model);

        void onGetTokenGiveFeeInfoFailed(String message);

        void onShowTips(String tips);
    }

    interface Presenter extends IAppPresenter {
        void getTokenGiveFeeInfo();

        /**
         * Takes the raw entered text; the resulting tip goes back through onShowTips.
         */
        void calcToken(String count);

        void preSubmit();

        void submit();
    }
}
