/*
 * Runs the same check-then-submit sell flow as SellPresenterImpl, but for a holding list item. The
 * price shown and submitted is the item's lastPrice, and the item's id is sent as the last
 * argument of the listing call. preTradeSell validates the count and the loaded item before
 * showing a tip. tradeSell reads the item without a null check, so it relies on that step having
 * passed.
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
import com.mivano.module_baibeibase.model.ResMyHoldTradeItemModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase_biz.event.TradeListingSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class SellRemedyPresenterImpl extends BasePresenter<SellRemedyContract.View> implements SellRemedyContract.Presenter {

    ITradeApi mTradeApi = BramerelApi.getInstance().getTradeApi();

    public SellRemedyPresenterImpl(SellRemedyContract.View view) {
        super(view);
    }


    @Override
    public void preTradeSell() {
        String count = mView.getCount();
        String tradeDirection = mView.getTradeDirection();
        ResMyHoldTradeItemModel holdTradeProduct = mView.getHoldTradeProduct();

        try {
            // Only the count is validated here; "4" passes, while "0", "-4", "1.5" and empty input
            // fail with one message.
            if (Integer.parseInt(count) <= 0) {
                mView.onTradeSellFailed("请输入数量");
                return;
            }
        } catch (Exception e) {
            mView.onTradeSellFailed("请输入数量");
            return;
        }

        // The count is checked before the item, so bad input is reported even while data is still
        // loading.
        if (holdTradeProduct == null) {
            mView.onTradeSellFailed("数据未加载完成，请稍等或者重新进入");
            return;
        }

        // Anything other than exactly "buy" is labelled as a sell.
        String bs = "buy".equals(tradeDirection) ? "买入" : "卖出";
        String tipString = String.format("商品：%s\n买卖：%s\n价格：%s\n数量：%s", holdTradeProduct.productName,
                bs, holdTradeProduct.lastPrice, count);

        mView.onShowTradeTipDialog(tipString);
    }

    @Override
    public void tradeSell() {
        String count = mView.getCount();
        String tradeDirection = mView.getTradeDirection();
        ResMyHoldTradeItemModel holdTradeProduct = mView.getHoldTradeProduct();

        // lastPrice is read again at submit time. If the view's item changed after the tip, the
        // submitted price can differ from the one shown.
        createObservable(mTradeApi.tradeByListing(holdTradeProduct.productTradeNo, holdTradeProduct.lastPrice,
                count, tradeDirection, holdTradeProduct.id))
                .subscribe(new BramerelApiDefaultObserver<Empty, SellRemedyContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull SellRemedyContract.View view, String msg) {
                        view.onTradeSellFailed(msg);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // As in the other sell flows, two server codes redirect to completion
                        // screens when a view is present; other errors take the default path.
                        if(ApiStateCode.STATE_CODE_AUTONYM_UNCOMPLETED.equals(e.getCode()) && SellRemedyPresenterImpl.this.mView != null){
                            AppRouter.routeToMyAutonym(SellRemedyPresenterImpl.this.mView.getContext());
                        }else if(ApiStateCode.STATE_CODE_OPEN_ACCOUNT_UNCOMPLETED.equals(e.getCode()) && SellRemedyPresenterImpl.this.mView != null){
                            AppRouter.routeToMySignedV2(SellRemedyPresenterImpl.this.mView.getContext());
                        }else {
                            super.onError(e);
                        }
                    }

                    @Override
                    protected void accept(@NonNull SellRemedyContract.View view, Empty empty) {
                        EventBus.getDefault().post(new TradeListingSuccessEvent());
                        view.onTradeSellSuccess();
                    }
                });
    }
}
