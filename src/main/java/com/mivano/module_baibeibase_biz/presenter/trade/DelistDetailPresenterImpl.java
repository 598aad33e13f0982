/*
 * Drives the delist detail screen: it loads one listing's detail, checks the entered count and
 * shows a confirmation, then places the delist trade. Every input is read from the view. The
 * expected order is getListingSellDetailInfo, then preTrade, then trade once the user confirms,
 * because only preTrade checks the count and the listing item. A successful trade posts refresh
 * events, and specific server codes lead to expiry handling or to routing for verification or
 * signing.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import androidx.annotation.NonNull;

import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.ApiStateCode;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.model.ResTradeProductListingInfoModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_baibeibase_biz.event.TradeDelistBuySuccessEvent;
import com.mivano.module_baibeibase_biz.event.TradeInfoTimeoutEvent;
import com.mivano.module_baibeibase_biz.event.UpdateUserInfoIntefaceEvent;

import org.greenrobot.eventbus.EventBus;

public class DelistDetailPresenterImpl extends BasePresenter<DelistDetailContract.View>
        implements DelistDetailContract.Presenter {
    ITradeApi mTradeApi;
    /**
     * Holds the latest successful detail response; null until one arrives.
     */
    ResTradeProductListingInfoModel mModel;

    public DelistDetailPresenterImpl(DelistDetailContract.View view) {
        super(view);
        mTradeApi = BramerelApi.getInstance().getTradeApi();
    }

    /**
     * Nothing loads automatically; the screen must call getListingSellDetailInfo itself.
     */
    @Override
    public void start() {
    }

    @Override
    public void getListingSellDetailInfo() {
        String id = mView.getListingId();
        // A null id stops here before any request is made, with the given message as the text for
        // that case.
        if (!UserCheckerUtils.checkNotNull(id, "商品代码为空，请重新进入！")) {
            return;
        }
        createObservable(mTradeApi.getListingSellDetailInfo(id))
                .subscribe(new BramerelApiDefaultObserver<ResTradeProductListingInfoModel, DelistDetailContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull DelistDetailContract.View view, String errMsg) {
                        view.onGetListingDetailInfoFailed(errMsg);
                    }

                    @Override
                    protected void accept(@NonNull DelistDetailContract.View view, ResTradeProductListingInfoModel data) {
                        DelistDetailPresenterImpl.this.mModel = data;
                        view.onGetListingDetailInfoSuccess(data);
                    }
                });
    }

    @Override
    public void preTrade() {
        String count = mView.getCount();
        String tradeDirection = mView.getTradeDirection();
        ResTradeListingItemModel tpListingInfoModel = mView.getTpListingInfoModel();
        try {
            // Non-numeric input such as "abc" throws and lands in the catch, while "0" or "-3"
            // fails the comparison. Both show the same message.
            if (Integer.parseInt(count) <= 0) {
                mView.onTradeFailed("请输入有效数量");
                return;
            }
        } catch (Exception e) {
            mView.onTradeFailed("请输入有效数量");
            return;
        }
        // The item comes from the view, so a dialog requested before the data is ready is refused
        // here.
        if (tpListingInfoModel == null) {
            mView.onTradeFailed("数据未加载完成，请稍等或者重新进入");
            return;
        }
        // Only the exact string "sell" picks the sell text; "buy", null or any other value picks
        // the buy text.
        String tdText = "sell".equals(tradeDirection)
                ? "卖出"
                : "买入";
        // Builds four lines: product, side, price and quantity. For example, product A, side sell,
        // price 1.50 and count 10 give those four values in that order.
        String dialogInfo = String.format("商品：%s\n买卖：%s\n价格：%s\n数量：%s",
                tpListingInfoModel.productName,
                tdText,
                tpListingInfoModel.price,
                count);
        mView.onShowTradeDialog(dialogInfo);
    }

    @Override
    public void trade() {
        String count = mView.getCount();
        mView.getTradeDirection();
        ResTradeListingItemModel tpListingInfoModel = mView.getTpListingInfoModel();
        // The count string and the item's entrustNo are sent as read at this moment, without the
        // checks preTrade makes, so trade is meant to follow a confirmed preTrade.
        createObservable(mTradeApi.tradeByDelist(
                count,
                tpListingInfoModel.entrustNo))
                .subscribe(new BramerelApiDefaultObserver<Empty, DelistDetailContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull DelistDetailContract.View view, String errMsg) {
                        view.onTradeFailed(errMsg);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Three server codes get special handling, each only while the view is
                        // attached. Listing expired posts TradeInfoTimeoutEvent and shows the
                        // timeout dialog. An incomplete real-name step routes through
                        // routeToMyAutonym, and an account that is not signed routes through
                        // routeToMySignedV2. Any other code, or a detached view, falls through to
                        // super.onError.
                        if (ApiStateCode.STATE_CODE_DELIST_BUY_OUTTIME.equals(e.getCode())
                                && DelistDetailPresenterImpl.this.mView != null) {
                            EventBus.getDefault().post(new TradeInfoTimeoutEvent());
                            DelistDetailPresenterImpl.this.mView.onShowTradeInfoTimeoutDialog("挂牌信息已过期\n请重新选择挂牌商");
                        } else if (ApiStateCode.STATE_CODE_AUTONYM_UNCOMPLETED.equals(e.getCode())
                                && DelistDetailPresenterImpl.this.mView != null) {
                            // 未实名
                            AppRouter.routeToMyAutonym(DelistDetailPresenterImpl.this.mView.getContext());
                        } else if (ApiStateCode.STATE_CODE_OPEN_ACCOUNT_UNCOMPLETED.equals(e.getCode())
                                && DelistDetailPresenterImpl.this.mView != null) {
                            // 未签约
                            AppRouter.routeToMySignedV2(DelistDetailPresenterImpl.this.mView.getContext());
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    protected void accept(@NonNull DelistDetailContract.View view, Empty data) {
                        // 摘牌完成之后需要刷新
                        EventBus.getDefault().post(new TradeDelistBuySuccessEvent());
                        // Both events are posted before onTradeSuccess; the second asks listeners
                        // to update user info.
                        EventBus.getDefault().post(new UpdateUserInfoIntefaceEvent());
                        view.onTradeSuccess();
                    }
                });
    }

}
