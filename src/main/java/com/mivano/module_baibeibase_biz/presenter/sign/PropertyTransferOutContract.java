/*
 * Declares a three-step transfer-out flow. First it fetches the available bank and account
 * details. Then it checks the view's form and shows a confirmation with the amount, the fee and
 * the amount received. Finally it submits the transfer.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import com.mivano.module_baibeibase.model.ReqPropertyTransferOutModel;
import com.mivano.module_baibeibase.model.ResPropertyTransferOutInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface PropertyTransferOutContract {
    /**
     * The type in onPropertyTransferOutFailed marks the failed check: 1 to 3 for the
     * receiving-account fields, 4 for the amount, 5 for the minimum above the fee, 6 for the
     * balance, 7 for the password and -1 for a server error.
     */
    interface View extends IAppPresenterView {
        /**
         * 获取要提交的数据
         */
        ReqPropertyTransferOutModel getTransferOutInfo();
        
        /**
         *  转账失败
         */
        void onPropertyTransferOutFailed(int type, String msg);

        /**
         *  转账成功
         */
        void onPropertyTransferOutSuccess();

        /**
         * 弹出二次确认弹框
         */
        void onShowTransferOutConfirmDialog(String amount, String fee, String receiveAmount);

        /**
         * 获取可转出银行信息和账户信息失败
         */
        void onGetTransferOutBankInfoFailed(String msg);
        /**
         * 获取可转出银行信息和账户信息成功
         */
        void onGetTransferOutBankInfoSuccess(ResPropertyTransferOutInfoModel model);
    }
    interface Presenter extends IAppPresenter {
        /**
         * 查看可转出银行信息和账户信息
         */
        void getTransferOutBankInfo();

        /**
         * 点击下一步，数据校验，检查数据，弹出二次确认弹框
         */
        void prePropertyTransferOut();

        /**
         * 提交
         */
        void propertyTransferOut();
    }
}
