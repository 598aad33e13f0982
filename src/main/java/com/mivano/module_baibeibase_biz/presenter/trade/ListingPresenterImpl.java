/*
 * Drives a listing-trade screen. It loads listing info for the product the view names and keeps a
 * live market binding for that product. It checks the user's quantity and price, shows a
 * confirmation tip, and then submits the order. After a successful load, the quotation binding
 * moves to that product's trade number, and pushes for the same number update the view's model in
 * place. preTradeListing is meant to run before tradeListing, because only it checks the inputs
 * and the loaded model. destroy undoes both the binding and the quotation registration made in the
 * constructor.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bramerel.quotation.QuotationManager;
import com.bramerel.quotation.base.QuotationFilter;
import com.bramerel.quotation.biz.QuotationDataFormat;
import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.ApiStateCode;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResKLineWSPushModel;
import com.mivano.module_baibeibase.model.ResTradeListingInfoModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase_biz.event.TradeListingSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListingPresenterImpl extends BasePresenter<ListingContract.View>
                                                                implements ListingContract.Presenter {

    protected ITradeApi mTradeApi = BramerelApi.getInstance().getTradeApi();

    public ListingPresenterImpl(ListingContract.View view) {
        super(view);
        QuotationManager.getInstance().register(this, new QuotationFilter("REAL_MARKET"));
    }

    @Override
    public void start() {
        getListingInfo();
    }

    @Override
    public void destroy() {
        super.destroy();
        unbind();
        QuotationManager.getInstance().unregister(this);
    }

    @Override
    public void getListingInfo() {
        String listingInfoType = mView.getListingInfoType();
        String productTradeNo = mView.getProductTradeNo();
        // The type and trade number are read from the view when the call is made. productTradeNo
        // is captured by the callbacks, so a later change in the view does not alter which product
        // gets bound on success.
        createObservable(mTradeApi.getListingInfo(listingInfoType, productTradeNo))
                .subscribe(new BramerelApiDefaultObserver<ResTradeListingInfoModel, ListingContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull ListingContract.View view, String msg) {
                        unbind();
                        view.onGetListingInfoFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull ListingContract.View view, ResTradeListingInfoModel resTradeListingInfoModel) {
                        // Unbind runs before bind because bind overwrites mLastProductTradeNo; in
                        // the other order the previous product would never be unbound. Example:
                        // after loading A and then B, the quotation manager is sent unbind A and
                        // then bind B.
                        unbind();
                        bind(productTradeNo);
                        view.onGetListingInfoSuccess(resTradeListingInfoModel);
                    }
                });
    }

    @Override
    public void preTradeListing() {
        ResTradeListingInfoModel reqModel = mView.getReqModel();
        String count = mView.getCount();
        String tradeDirection = mView.getTradeDirection();
        String price = mView.getPrice();
        boolean anonymous = mView.isAnonymous();

        try {
            // Quantity must be a positive whole number: "3" passes, "0" and "-1" fail the check,
            // and "1.5" or an empty string throw. Both paths give the same message.
            if (Integer.parseInt(count) <= 0) {
                mView.onTradeFailed("请输入有效数量");
                return;
            }
        } catch (Exception e) {
            mView.onTradeFailed("请输入有效数量");
            return;
        }

        try {
            // Price may be fractional: "12.5" passes, "0" or "0.00" fail, and a non-numeric string
            // throws into the same message.
            if (Float.parseFloat(price) <= 0) {
                mView.onTradeFailed("请输入有效价格");
                return;
            }
        } catch (Exception e) {
            mView.onTradeFailed("请输入有效价格");
            return;
        }

        // Inputs are checked before the model, so with bad input and no data loaded the user sees
        // the input error first.
        if (reqModel == null) {
            mView.onTradeFailed("数据未加载完成，请稍等或者重新进入");
            return;
        }

        String bs = "buy".equals(tradeDirection) ? "买入" : "卖出";
        String tipString = String.format("商品：%s\n买卖：%s\n价格：%s\n数量：%s", reqModel.productName,
                bs, price, count);

        mView.onShowTradeTipDialog(tipString);
    }

    @Override
    public void tradeListing() {
        ResTradeListingInfoModel reqModel = mView.getReqModel();
        String count = mView.getCount();
        String tradeDirection = mView.getTradeDirection();
        String price = mView.getPrice();
        boolean anonymous = mView.isAnonymous();
        String isAnonymous = anonymous ? "1" : "0";

        // reqModel is dereferenced without a check, so this relies on the view having a loaded
        // model, as preTradeListing confirms before showing the tip.
        createObservable(mTradeApi.tradeByListing(reqModel.productTradeNo, price, count, tradeDirection, isAnonymous))
                .subscribe(new BramerelApiDefaultObserver<Empty, ListingContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull ListingContract.View view, String msg) {
                        view.onTradeFailed(msg);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Two server codes send the user to a completion screen instead of showing
                        // an error, but only while the presenter still has a view. Any other code,
                        // or a missing view, falls back to the default observer handling.
                        if(ApiStateCode.STATE_CODE_AUTONYM_UNCOMPLETED.equals(e.getCode()) && ListingPresenterImpl.this.mView != null){
                            AppRouter.routeToMyAutonym(ListingPresenterImpl.this.mView.getContext());
                        }else if(ApiStateCode.STATE_CODE_OPEN_ACCOUNT_UNCOMPLETED.equals(e.getCode()) && ListingPresenterImpl.this.mView != null){
                            AppRouter.routeToMySignedV2(ListingPresenterImpl.this.mView.getContext());
                        }else {
                            super.onError(e);
                        }
                    }

                    @Override
                    protected void accept(@NonNull ListingContract.View view, Empty empty) {
                        EventBus.getDefault().post(new TradeListingSuccessEvent());
                        view.onTradeSellSuccess();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMarketWSPush(ResKLineWSPushModel model) {
        // Pushes are ignored when there is no view, no loaded model, or a model without a trade
        // number. They are also ignored when the push is for another product.
        if (mView == null) {
            return;
        }
        ResTradeListingInfoModel reqModel = mView.getReqModel();
        if (reqModel == null || TextUtils.isEmpty(reqModel.productTradeNo)) {
            return;
        }
        if (!reqModel.productTradeNo.equals(model.productTradeNo)) {
            return;
        }
        reqModel.updateDataByWSPush(model);
        mView.setViewAboutWsPush(reqModel);
    }

    /**
     * Trade number of the last bind message, read by unbind to address its message.
     */
    String mLastProductTradeNo;
    private void bind(String productTradeNo) {
        mLastProductTradeNo = productTradeNo;
        String sendData = QuotationDataFormat.getBindMarketSendData(productTradeNo);
        QuotationManager.getInstance().send(sendData);
    }

    private void unbind() {
        if (!TextUtils.isEmpty(mLastProductTradeNo)) {
            String sendData = QuotationDataFormat.getUnBindMarketSendData(mLastProductTradeNo);
            QuotationManager.getInstance().send(sendData);
        }
    }
}
