/*
 * Declares the view and presenter pair for opening an account. Each merges the real-name info
 * contract and the open-account info contract and adds a submit flow: preSubmit checks the inputs
 * and asks the view for the protocol dialog, and submit sends the request.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import com.rae.widget.dialog.model.LocationProvinceInfoBean;
import com.mivano.module_baibeibase.model.ResAutonymInfoModel;
import com.mivano.module_baibeibase.model.ResOpenAccountInfoModel;

import java.util.List;

public class OpenAccountContract {
    /**
     * The type passed to onSubmitFailed names the check that failed: 1 for email, 2 for region and
     * 3 for detailed address. Any other failure gets -1 or the server's error code.
     */
    public interface View extends AutonymInfoContract.View, OpenAccountInfoContract.View {
        /**
         * 获取要提交信息
         */
        ResAutonymInfoModel getReqAutonymInfo();

        ResOpenAccountInfoModel getReqOpenAccountInfo();
        /**
         *  提交失败
         */
        void onSubmitFailed(int type, String msg);

        /**
         * 弹出银行协议dialog
         */
        void onShowProtocolDialog();

        /**
         *  提交成功
         */
        void onSubmitSuccess();

        /**
         *地区数据读取失败
         */
        void onLoadAreaDataFailed(String msg);
        /**
         *地区数据读取成功
         */
        void onLoadAreaDataSuccess(List<LocationProvinceInfoBean> data);
    }
    public interface Presenter extends AutonymInfoContract.Presenter, OpenAccountInfoContract.Presenter {
        /**
         * 预提交，数据预检查
         */
        void preSubmit();

        /**
         * 提交
         */
        void submit();
    }
}
