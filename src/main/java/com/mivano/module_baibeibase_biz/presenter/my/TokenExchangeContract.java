/*
 * Declares the token exchange screen. The presenter loads fee info, calculates for a count, and
 * submits in two calls, preSubmit and then submit. The view supplies the count as a string and
 * offers callbacks for fee info, tips, a confirm dialog message and the submit result.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.model.ResTokenExchangeFeeInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface TokenExchangeContract {
    interface View extends IAppPresenterView {

        void onGetTokenExchangeFeeInfoSuccess(ResTokenExchangeFeeInfoModel model);

        void onGetTokenExchangeFeeInfoFailed(String message);

        String getCount();

        void onShowSubmitDialog(String message);

        void onShowTips(String message);

        void onSubmitSuccess();

        void onSubmitFailed(String message);
    }


    interface Presenter extends IAppPresenter {

        void getTokenExchangeFeeInfo();

        void calcIntegral(String count);

        void preSubmit();

        void submit();
    }
}
