/*
 * Declares the listing screen's contract. The view supplies what a listing needs: count, price,
 * trade direction, product trade number, an anonymous flag, the listing type and a request model.
 * Per its docs, the presenter first fetches the listing settings, then runs a pre-trade step that
 * checks the count and shows a tip dialog, and finally places the listing. Results come back
 * through the view's success, failure, dialog and push-setup callbacks.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.model.ResTradeListingInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface ListingContract {
    /**
     * Getters are the inputs the presenter reads; the on... and set... methods are the outputs it
     * calls.
     */
    interface View extends IAppPresenterView {
        /**
         * 获取挂牌数量
         *
         * @return
         */
        String getCount();

        /**
         * 获取挂牌价
         *
         * @return
         */
        String getPrice();

        /**
         * 获取交易类型 sell 卖 buy 买 {@link Constant}
         *
         * @return
         */
        String getTradeDirection();

        /**
         * 获取证券代码
         *
         * @return
         */
        String getProductTradeNo();

        /**
         * 获取是否为匿名挂牌
         *
         * @return
         */
        boolean isAnonymous();

        /**
         * 获取挂牌信息的请求model
         *
         * @return
         */
        ResTradeListingInfoModel getReqModel();

        /**
         * 获取挂牌类型
         *
         * @return
         */
        String getListingInfoType();

        /**
         * 获取挂牌设置信息的响应
         *
         * @param model
         */
        void onGetListingInfoSuccess(ResTradeListingInfoModel model);

        /**
         * 获取挂牌设置信息的错误
         *
         * @param errorInfo
         */
        void onGetListingInfoFailed(String errorInfo);

        /**
         * 配置拉取成功，开始设置和ws相关的内容
         *
         * @param model
         */
        void setViewAboutWsPush(ResTradeListingInfoModel model);

        /**
         * 展示挂牌的信息选择框
         *
         * @param infoText
         */
        void onShowTradeTipDialog(String infoText);

        /**
         * 出售成功
         */
        void onTradeSellSuccess();

        /**
         * 交易失败的提示
         *
         * @param errorInfo
         */
        void onTradeFailed(String errorInfo);
    }

    /**
     * The intended order is getListingInfo, then preTradeListing, then tradeListing after the user
     * confirms the tip dialog.
     */
    interface Presenter extends IAppPresenter {
        /**
         * 获取挂牌信息，然后走设置界面的流程，之后可以进行挂牌
         */
        void getListingInfo();

        /**
         * 预交易，主要目的是为了检测数量以及弹出框
         */
        void preTradeListing();

        /**
         * 真正交易
         */
        void tradeListing();
    }
}
