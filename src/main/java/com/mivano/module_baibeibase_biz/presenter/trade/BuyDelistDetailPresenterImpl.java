/*
 * Drives a listing purchase screen through its view. start loads the listing detail for the view's
 * listing id, and the result goes to the view's success or failure callback. preTradeBuy validates
 * the entered count and that the view holds a loaded model, then builds the text for a
 * confirmation dialog. tradeBuy sends the count and the model's entrustNo. On success it posts
 * TradeDelistBuySuccessEvent and UpdateUserInfoIntefaceEvent before calling back. Three API error
 * codes are intercepted to show a timeout dialog or to route to the verification or account pages.
 * Other errors go to the default observer handling.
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
import com.mivano.module_baibeibase.model.ResTradeProductListingInfoModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_baibeibase_biz.event.TradeDelistBuySuccessEvent;
import com.mivano.module_baibeibase_biz.event.TradeInfoTimeoutEvent;
import com.mivano.module_baibeibase_biz.event.UpdateUserInfoIntefaceEvent;

import org.greenrobot.eventbus.EventBus;

public class BuyDelistDetailPresenterImpl extends BasePresenter<BuyDelistDetailContract.View>
        implements BuyDelistDetailContract.Presenter {

    ITradeApi mTradeApi;
    /**
     * Set when detail loads; preTradeBuy and tradeBuy read the model from the view instead, so the
     * view must keep the loaded model.
     */
    ResTradeProductListingInfoModel mModel;

    public BuyDelistDetailPresenterImpl(BuyDelistDetailContract.View view) {
        super(view);
        // The trade API is taken once from the shared BramerelApi instance and reused for every
        // request from this presenter.
        mTradeApi = BramerelApi.getInstance().getTradeApi();
    }

    @Override
    public void start() {
        getListingSellDetailInfo();
    }

    //     获取挂牌单详情
    @Override
    public void getListingSellDetailInfo() {
        String listingId = mView.getListingId();
        // When the check fails, no request is made and no view callback fires.
        if (!UserCheckerUtils.checkNotNull(listingId, "商品代码为空，请重新进入！")) {
            return;
        }
        // createObservable wraps the request; the observer sends errors as a tip to onError(view,
        // tip) and the parsed model to accept.
        createObservable(mTradeApi.getListingSellDetailInfo(listingId))
                .subscribe(new BramerelApiDefaultObserver<ResTradeProductListingInfoModel, BuyDelistDetailContract.View>(mView) {

                    @Override
                    protected void onError(@NonNull BuyDelistDetailContract.View view, String tip) {
                        view.onGetListingDetailInfoFailed(tip);
                    }

                    @Override
                    protected void accept(@NonNull BuyDelistDetailContract.View view, ResTradeProductListingInfoModel res) {
                        mModel = res;
                        view.onGetListingDetailInfoSuccess(res);
                    }
                });
    }

    @Override
    public void preTradeBuy() {
        String count = mView.getCount();
        String tradeDirection = mView.getTradeDirection();
        ResTradeProductListingInfoModel model = mView.getTpListingInfoModel();
        // parseInt throws on null, empty, non-numeric or out-of-int-range text, so "", "abc" and
        // "0" all get the same prompt, while "3" passes.
        try {
            if (Integer.parseInt(count) <= 0) {
                mView.onTradeBuyFailed("请输入数量");
                return;
            }
        } catch (Exception e) {
            mView.onTradeBuyFailed("请输入数量");
            return;
        }

        // The model is null until the detail request has succeeded, so confirmation is blocked
        // until then.
        if (model == null) {
            mView.onTradeBuyFailed("数据未加载完成，请稍等或者重新进入");
            return;
        }

        // Any direction other than exactly "buy", including null, is labelled as a sale.
        String tradeDirectionTip = "buy".equals(tradeDirection) ? "买入" : "卖出";
        // Builds four lines; for example, product "A", direction "buy", price "10" and count "3"
        // gives lines for A, the buy label, 10 and 3.
        String tradeInfo = String.format("商品：%s\n买卖：%s\n价格：%s\n数量：%s",
                model.productName,
                tradeDirectionTip,
                model.price,
                count
        );
        mView.onShowTradeBuyDialog(tradeInfo);
    }

    /**
     * 挂牌-购买
     */
    @Override
    public void tradeBuy() {
        // Does not repeat preTradeBuy's checks; it expects to run after the confirmation dialog,
        // with a non-null model because entrustNo is read directly.
        String count = mView.getCount();
        String tradeDirection = mView.getTradeDirection();
        ResTradeProductListingInfoModel model = mView.getTpListingInfoModel();
        createObservable(mTradeApi.tradeByDelist(
                count,
                model.entrustNo))
                .subscribe(new BramerelApiDefaultObserver<Empty, BuyDelistDetailContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull BuyDelistDetailContract.View view, String tip) {
                        view.onTradeBuyFailed(tip);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (ApiStateCode.STATE_CODE_DELIST_BUY_OUTTIME.equals(e.getCode())
                                && BuyDelistDetailPresenterImpl.this.mView != null) {
                            // The timeout event goes out before the dialog, so other subscribers
                            // learn the listing is stale even if the dialog is dismissed.
                            EventBus.getDefault().post(new TradeInfoTimeoutEvent());
                            BuyDelistDetailPresenterImpl.this.mView.onShowTradeInfoTimeoutDialog("挂牌信息已过期\n请重新选择挂牌商");
                        }else if(ApiStateCode.STATE_CODE_AUTONYM_UNCOMPLETED.equals(e.getCode())
                                && BuyDelistDetailPresenterImpl.this.mView != null){
                            AppRouter.routeToMyAutonym(BuyDelistDetailPresenterImpl.this.mView.getContext());
                        } else if(ApiStateCode.STATE_CODE_OPEN_ACCOUNT_UNCOMPLETED.equals(e.getCode())
                                && BuyDelistDetailPresenterImpl.this.mView != null){
                            AppRouter.routeToMySignedV2(BuyDelistDetailPresenterImpl.this.mView.getContext());
                        } else{
                            super.onError(e);
                        }
                    }

                    @Override
                    protected void accept(@NonNull BuyDelistDetailContract.View view, Empty res) {
                        // Both events are posted before the view callback, so listeners refresh
                        // trade and user data while the view reacts.
                        EventBus.getDefault().post(new TradeDelistBuySuccessEvent());
                        EventBus.getDefault().post(new UpdateUserInfoIntefaceEvent());
                        view.onTradeBuySuccess();
                    }
                });
    }
}
