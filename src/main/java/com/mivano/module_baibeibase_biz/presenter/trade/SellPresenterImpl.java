/*
 * Sells from a held product at that product's issue price. preTradeSell checks the count and that
 * the holding is loaded, then asks the view to show a confirmation tip. tradeSell submits the
 * order through the listing endpoint. Only the count comes from user input; the price is taken
 * from the hold model and is not checked here. tradeSell reads the holding without a null check,
 * so it expects preTradeSell to have passed first.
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
import com.mivano.module_baibeibase.model.ResTradeHoldModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase_biz.event.TradeListingSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class SellPresenterImpl extends BasePresenter<SellContract.View> implements SellContract.Presenter {

    ITradeApi mTradeApi = BramerelApi.getInstance().getTradeApi();

    public SellPresenterImpl(SellContract.View view) {
        super(view);
    }


    @Override
    public void preTradeSell() {
        String count = mView.getCount();
        String tradeDirection = mView.getTradeDirection();
        ResTradeHoldModel holdTradeProduct = mView.getHoldTradeProduct();

        try {
            // A positive whole number passes; "0", "2.5", blank or non-numeric input all fail with
            // the same message.
            if (Integer.parseInt(count) <= 0) {
                mView.onTradeSellFailed("请输入数量");
                return;
            }
        } catch (Exception e) {
            mView.onTradeSellFailed("请输入数量");
            return;
        }

        if (holdTradeProduct == null) {
            mView.onTradeSellFailed("数据未加载完成，请稍等或者重新进入");
            return;
        }

        String bs = "buy".equals(tradeDirection) ? "买入" : "卖出";
        // The tip shows issuePrice, the same value tradeSell submits.
        String tipString = String.format("商品：%s\n买卖：%s\n价格：%s\n数量：%s", holdTradeProduct.productName,
                bs, holdTradeProduct.issuePrice, count);

        mView.onShowTradeTipDialog(tipString);
    }

    @Override
    public void tradeSell() {
        String count = mView.getCount();
        String tradeDirection = mView.getTradeDirection();
        ResTradeHoldModel holdTradeProduct = mView.getHoldTradeProduct();

        // The last argument is an empty string, in the position where the listing screen sends its
        // "1"/"0" anonymous flag.
        createObservable(mTradeApi.tradeByListing(holdTradeProduct.productTradeNo, holdTradeProduct.issuePrice, count, tradeDirection, ""))
                .subscribe(new BramerelApiDefaultObserver<Empty, SellContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull SellContract.View view, String msg) {
                        view.onTradeSellFailed(msg);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Identity and account-opening codes route to their screens while a view
                        // is present; everything else goes to the default handling.
                        if(ApiStateCode.STATE_CODE_AUTONYM_UNCOMPLETED.equals(e.getCode()) && SellPresenterImpl.this.mView != null){
                            AppRouter.routeToMyAutonym(SellPresenterImpl.this.mView.getContext());
                        }else if(ApiStateCode.STATE_CODE_OPEN_ACCOUNT_UNCOMPLETED.equals(e.getCode()) && SellPresenterImpl.this.mView != null){
                            AppRouter.routeToMySignedV2(SellPresenterImpl.this.mView.getContext());
                        }else {
                            super.onError(e);
                        }
                    }

                    @Override
                    protected void accept(@NonNull SellContract.View view, Empty empty) {
                        // Posts the same success event as the listing screen, then notifies the
                        // view.
                        EventBus.getDefault().post(new TradeListingSuccessEvent());
                        view.onTradeSellSuccess();
                    }
                });
    }
}
