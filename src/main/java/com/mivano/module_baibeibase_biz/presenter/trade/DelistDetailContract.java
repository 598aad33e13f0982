/*
 * Declares the view and presenter for the delist detail screen. The view supplies the listing id,
 * the selected listing item, the entered count and the trade direction. The presenter loads the
 * listing detail, checks the count before showing a confirmation dialog, and then runs the trade.
 * It answers through the view's success, failure and dialog callbacks.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.model.ResTradeProductListingInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public class DelistDetailContract {
    public interface View extends IAppPresenterView {
        /**
         * Id for the detail request; the presenter checks it before sending anything.
         */
        String getListingId();

        /**
         * Listing item whose product name, price and entrustNo feed the confirmation dialog and
         * the trade request.
         */
        ResTradeListingItemModel getTpListingInfoModel();

        /**
         * 获取摘牌界面中数量的值
         *
         * @return
         */
        String getCount();

        /**
         * 获取交易类型 sell 卖 buy 买 {@link Constant}
         *
         * @return
         */
        String getTradeDirection();

        /**
         * 请求挂牌信息详情的响应结果
         *
         * @param model
         */
        void onGetListingDetailInfoSuccess(ResTradeProductListingInfoModel model);

        /**
         * 请求挂牌信息失败
         *
         * @param errInfo
         */
        void onGetListingDetailInfoFailed(String errInfo);

        /**
         * 交易失败的提示
         *
         * @param failedInfo
         */
        void onTradeFailed(String failedInfo);

        /**
         * 交易成功
         */
        void onTradeSuccess();

        /**
         * 展示交易的对话框
         *
         * @param dialogInfo
         */
        void onShowTradeDialog(String dialogInfo);

        /**
         * Called when the server reports that the listing has expired, with a ready-made message
         * to show.
         */
        void onShowTradeInfoTimeoutDialog(String timeoutTipMsg);
    }

    public interface Presenter extends IAppPresenter {
        /**
         * 获取挂牌商品的详情信息
         */
        void getListingSellDetailInfo();

        /**
         * 交易前的数量检查，以及数量确认
         */
        void preTrade();

        /**
         * 交易
         */
        void trade();
    }
}
