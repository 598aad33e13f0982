/*
 * Loads a product's detail data, keeps its quote refreshed while trading is open, and forwards
 * live pushes to the view. start issues three requests: the trade config, whose success stores it
 * in AppConfig and then binds push updates for the view's trade number; the extra info; and the
 * product info, whose success colors the buy and sell price levels before handing them to the
 * view. After each product info response, while AppConfig reports trading open, a handler message
 * requests the product info again after mDelayTime, so it keeps polling. destroy stops that loop,
 * unbinds the push subscription and unregisters from QuotationManager.
 */
package com.mivano.module_baibeibase_biz.presenter.market;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bramerel.quotation.QuotationManager;
import com.bramerel.quotation.base.QuotationFilter;
import com.bramerel.quotation.biz.QuotationMsgSender;
import com.syritix.guess.sdk.utils.BigDecimalUtil;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.config.AppConfig;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IMarketApi;
import com.mivano.module_baibeibase.http.api.IOtherApi;
import com.mivano.module_baibeibase.model.ResAppTradeConfigModel;
import com.mivano.module_baibeibase.model.ResKLineStallModel;
import com.mivano.module_baibeibase.model.ResKLineWSPushModel;
import com.mivano.module_baibeibase.model.ResKlineTradeProductInfoModel;
import com.mivano.module_baibeibase.model.ResTradeProductOtherInfoModel;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketProductInfoPresenterImpl extends BasePresenter<MarketProductInfoContract.View> implements MarketProductInfoContract.Presenter {
    /**
     * Trade number most recently bound for push, kept so addPushByTradeFlag can unbind it before
     * binding again.
     */
    String mProductTradeNo;
    /**
     * Stays true until getInfoComleted runs with trading open; while true, product info failures
     * reach the view, and after that, failed polls are silent.
     */
    boolean isFirst = true;
    /**
     * Polling interval in milliseconds between product info requests.
     */
    private long mDelayTime = 3000;

    /**
     * Set when addPushByTradeFlag runs with trading open; destroy checks it to decide whether to
     * unbind.
     */
    boolean hasPush = false;
    protected IMarketApi mMarketApi = BramerelApi.getInstance().getMarketApi();
    protected IOtherApi mOtherApi = BramerelApi.getInstance().getOtherApi();
    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that creates the presenter.
     */
    LooperKlineHandler mHandler = new LooperKlineHandler(this);

    public MarketProductInfoPresenterImpl(MarketProductInfoContract.View view) {
        super(view);
        // Registers for quotation messages filtered by the given type; destroy unregisters.
        QuotationManager.getInstance().register(this, new QuotationFilter("REAL_MARKET"));
    }

    @Override
    public void start() {
        getAppTradeConfig();
        getMarketProductOtherInfo();
        getMarketProductInfo();
    }

    @Override
    public void getAppTradeConfig() {
        createObservable(mOtherApi.getAppTradeConfig())
                .subscribe(new BramerelApiDefaultObserver<ResAppTradeConfigModel, MarketProductInfoContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull MarketProductInfoContract.View view, String errorMessage) {

                    }

                    @Override
                    protected void accept(@NonNull MarketProductInfoContract.View view, ResAppTradeConfigModel resAppTradeConfigModel) {
                        // The config is stored first, then push binding is decided from
                        // AppConfig.isOpenTrade.
                        AppConfig.initTradeConfig(resAppTradeConfigModel);
                        addPushByTradeFlag();
                    }
                });
    }

    @Override
    public void getMarketProductOtherInfo() {
        String tradeNo = mView.getProductTradeNo();
        // "slide" selects the extra info; getMarketProductImgList sends "details" to the same
        // endpoint for the image list.
        createObservable(mMarketApi.getMarketProductOtherInfo("slide", tradeNo))
                .subscribe(new BramerelApiDefaultObserver<ResTradeProductOtherInfoModel, MarketProductInfoContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull MarketProductInfoContract.View view, String errorMessage) {
                        view.onGetMarketProductOtherInfoFailed(errorMessage);
                    }

                    @Override
                    protected void accept(@NonNull MarketProductInfoContract.View view, ResTradeProductOtherInfoModel resKlineTradeProductInfoModel) {
                        view.onGetMarketProductOtherInfoSuccess(resKlineTradeProductInfoModel);
                    }
                });
    }

    @Override
    public void getMarketProductImgList() {
        String tradeNo = mView.getProductTradeNo();
        createObservable(mMarketApi.getMarketProductOtherInfo("details", tradeNo))
                .subscribe(new BramerelApiDefaultObserver<ResTradeProductOtherInfoModel, MarketProductInfoContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull MarketProductInfoContract.View view, String errorMessage) {
                        view.onGetMarketProductImgListFailed(errorMessage);
                    }

                    @Override
                    protected void accept(@NonNull MarketProductInfoContract.View view, ResTradeProductOtherInfoModel resKlineTradeProductInfoModel) {
                        if(resKlineTradeProductInfoModel == null || Rx.isEmpty(resKlineTradeProductInfoModel.productSlideVoList)) {
                            view.onGetMarketProductImgListEmpty(null);
                        }else{
                            // Concatenates one img tag per slide URL with no separator, for
                            // example URLs a and b give <img src='a'/><img src='b'/>.
                            StringBuffer sb = new StringBuffer();
                            for(int i=0;i<resKlineTradeProductInfoModel.productSlideVoList.size(); i++) {
                                sb.append(String.format("<img src='%s'/>", resKlineTradeProductInfoModel.productSlideVoList.get(i).url));
                            }
                            view.onGetMarketProductImgListSuccess(sb.toString());
                        }
                    }
                });
    }

    @Override
    public void getMarketProductInfo() {
        String tradeNo = mView.getProductTradeNo();
        createObservable(mMarketApi.getMarketProductInfo(tradeNo))
                .subscribe(new BramerelApiDefaultObserver<ResKlineTradeProductInfoModel, MarketProductInfoContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull MarketProductInfoContract.View view, String errorMessage) {
                        if (isFirst) {
                            view.onGetMarketProductInfoFailed(errorMessage);
                        }
                        getInfoComleted();
                    }

                    @Override
                    protected void accept(@NonNull MarketProductInfoContract.View view, ResKlineTradeProductInfoModel resKlineTradeProductInfoModel) {
                        // Colors are set on the model before the view sees it.
                        handlerGradeList(resKlineTradeProductInfoModel);
                        view.onGetMarketProductInfoSuccess(resKlineTradeProductInfoModel);
                        // Runs after both success and error, so a failed poll still schedules the
                        // next one.
                        getInfoComleted();
                    }
                });
    }


    // polls the product info again after mDelayTime while trading is open
    private void getInfoComleted() {
        // With trading closed, nothing is scheduled, so polling stops and isFirst keeps its value.
        if (!AppConfig.isOpenTrade()) return;
        isFirst = false;
        // LooperKlineHandler handles message 1 by calling getMarketProductInfo again; with trading
        // open, this repeats every 3000 ms.
        mHandler.sendEmptyMessageDelayed(1, mDelayTime);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mHandler != null) {
            // Removing the pending message 1 ends the polling loop.
            mHandler.removeMessages(1);
            mHandler = null;
        }
        if (hasPush) {
            if (mView != null)
                QuotationMsgSender.unbind(mView.getProductTradeNo());
            hasPush = false;
        }
        QuotationManager.getInstance().unregister(this);
    }

    /**
     * Greenrobot EventBus subscriber delivered on the main thread; pushes are dropped if they are
     * null, arrive with no view or no trade number, or belong to another product.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMarketKline(ResKLineWSPushModel data) {
        if (data == null || mView == null || TextUtils.isEmpty(mView.getProductTradeNo()) || !mView.getProductTradeNo().equals(data.productTradeNo)) {
            return;
        }
        mView.setViewAboutWsPush(data);
    }

    private void addPushByTradeFlag() {
        if (!AppConfig.isOpenTrade()) return;
        // Set before the view null check, so destroy will still try to unbind even when nothing
        // was bound here.
        hasPush = true;

        if (mView == null) {
            return;
        }
        if(!TextUtils.isEmpty(mProductTradeNo)) {
            // Unbinding the previously bound trade number first keeps only one product bound when
            // the config loads again.
            QuotationMsgSender.unbind(mProductTradeNo);
        }
        mProductTradeNo = mView.getProductTradeNo();
        QuotationMsgSender.bind(mProductTradeNo);
    }

    private void handlerGradeList(ResKlineTradeProductInfoModel data) {
        if (data == null) return;
        // The previous close (yestPrice) is the reference for both the buy and the sell levels.
        String preClosePrice = data.yestPrice;
        handlerGradeList(preClosePrice, data.buyPricePositionList);
        handlerGradeList(preClosePrice, data.sellPricePositionList);
    }

    // colors each price level against the previous close: higher, lower or equal
    private void handlerGradeList(String preClosePrice, List<ResKLineStallModel> dataList) {
        if (Rx.isEmpty(dataList)) return;
        for (int i = 0; i < dataList.size(); i++) {
            ResKLineStallModel item = dataList.get(i);
            BigDecimal ydPrice = BigDecimalUtil.getBigDecimal(preClosePrice, "0");
            BigDecimal it = BigDecimalUtil.getBigDecimal(item.price, ydPrice.toPlainString());
            // BigDecimal.compareTo returns -1, 0 or 1, so these tests mean above and below; for
            // example, previous close 10.50 with level 10.60 gives the first color, 10.40 gives
            // the second, and 10.5 compares equal by value and gives the third.
            if (it.compareTo(ydPrice) >= 1) {
                item.color = Color.parseColor("#EA625A");
            } else if (it.compareTo(ydPrice) <= -1) {
                item.color = Color.parseColor("#38C751");
            } else {
                item.color = Color.parseColor("#4a4a4a");
            }
        }
    }

    public static class LooperKlineHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep a discarded presenter reachable; if it
         * has been collected, the message is ignored.
         */
        WeakReference<MarketProductInfoPresenterImpl> presenter;

        public LooperKlineHandler(MarketProductInfoPresenterImpl presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            MarketProductInfoPresenterImpl self = presenter.get();
            if (self == null) return;
            if (msg.what == 1) {
                self.getMarketProductInfo();
            }
        }
    }
}
