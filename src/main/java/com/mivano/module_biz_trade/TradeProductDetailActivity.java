/*
 * Shows one tradable product's detail screen: live prices, an optional K-line chart and deal
 * panel, an image banner, and an HTML detail section in a WebView. The activity is the view of a
 * presenter that getAppPresenter creates lazily, and the presenter's results come back through the
 * on...Success and on...Failed callbacks, which store the models and fill the views. Push updates
 * are merged into the stored price model in setViewAboutWsPush and redrawn from it. Quote binding
 * and banner autoplay last only from onStart to onStop. The detail HTML is injected only after
 * both the local page has finished loading and the HTML has arrived, in either order.
 */
package com.mivano.module_biz_trade;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.quotation.biz.QuotationMsgSender;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.biz.WebViewSettingUtils;
import com.mivano.module_baibeibase.config.AppConfig;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResKLineWSPushModel;
import com.mivano.module_baibeibase.model.ResKlineTradeProductInfoModel;
import com.mivano.module_baibeibase.model.ResTradeBannerModel;
import com.mivano.module_baibeibase.model.ResTradeProductOtherInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.BramerelBaseApplication;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.market.MarketProductInfoContract;
import com.mivano.module_baibeibase_biz.presenter.market.MarketProductInfoPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.fragment.KLineDealDetailFragment;
import com.mivano.module_baibeibase_biz.ui.fragment.KLineFragment;
import com.mivano.module_baibeibase_biz.ui.helper.MarketTxtColorHelper;
import com.mivano.module_base.base.webview.WebViewBaseFragment;
import com.mivano.module_widget.titlebar.XTitleBar;

import java.util.List;

/**
 * 产品详情页
 */
@Route(path = "/trade/product_detail")
public class TradeProductDetailActivity extends BramerelBaseActivity implements MarketProductInfoContract.View {

    @BindView(R.id.tb)
    XTitleBar mTitleBar;
    @BindView(R.id.nsv)
    NestedScrollView mScrollView;
    @BindView(R.id.banner)
    BGABanner mBannerView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price_sell)
    TextView mTvPriceSell;
    @BindView(R.id.tv_count_sell)
    TextView mTvCountSell;
    @BindView(R.id.tv_price_buy)
    TextView mTvPriceBuy;
    @BindView(R.id.tv_count_buy)
    TextView mTvCountBuy;
    @BindView(R.id.tv_turnover)
    TextView mTvTurnover;
    @BindView(R.id.tv_amount_trade)
    TextView mTvAmountTrade;
    @BindView(R.id.tv_price_max)
    TextView mTvPriceHigh;
    @BindView(R.id.tv_price_low)
    TextView mTvPriceLow;
    @BindView(R.id.tv_price_news)
    TextView mTvPriceNews;
    @BindView(R.id.tv_change)
    TextView mTvPriceChange;
    @BindView(R.id.tv_change_ratio)
    TextView mTvPriceChangeRatio;
    @BindView(R.id.tv_price_open)
    TextView mTvPriceOpen;
    @BindView(R.id.tv_price_close)
    TextView mTvPriceClose;
    @BindView(R.id.fl_bottom_ivs)
    FrameLayout mFlBottomIvs;
    @BindView(R.id.fl_wv_container)
    FrameLayout mFlWebView;
    @BindView(R.id.wv)
    WebView mWebView;
    /**
     * Replaced with a new instance on every initWebViewForIvs call.
     */
    WebViewClient mWebViewClient;
    @BindView(R.id.iv_back_top)
    ImageView mIvBackTop;

    /**
     * Null until getAppPresenter first runs; after that the same instance is reused.
     */
    MarketProductInfoContract.Presenter mPresenter;

    // data
    String mProductTradeNo;
    /**
     * Last full price snapshot from onGetMarketProductInfoSuccess. Pushes are merged into it, and
     * setViewAboutWsPush drops them while it is still null.
     */
    ResKlineTradeProductInfoModel mProductInfoModel;
    ResTradeProductOtherInfoModel mProductOtherInfoModel;    // 除ResKlineTradeProductInfoModel之外的其它数据。
    WebViewBaseFragment mFragWv;

    /**
     * Stays empty until onGetMarketProductImgListSuccess. onClickIvs checks for emptiness to
     * decide between requesting the HTML and just scrolling to it.
     */
    String mHtmlAboutDetail;// 交易详情信息
    // frag
    KLineFragment mFragKLine;// K线图、分时图切换（上部）
    KLineDealDetailFragment mFragDealDetail; // K线图侧边的成交明细与行情
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Lazy creation, so every caller gets the same presenter instance.
        if (mPresenter == null) {
            mPresenter = new MarketProductInfoPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected boolean isNeedToCompat() {
        {// 恢复为未适配的屏幕密度
            // Writes the uncompensated density values held by the base class back into the
            // application's shared DisplayMetrics before returning false. The dpi is derived from
            // the density, so 3.0 gives 160 × 3.0 = 480.
            final DisplayMetrics displayMetrics = BramerelBaseApplication.sInstance.getResources().getDisplayMetrics();
            displayMetrics.density = mNoCompatDensity;
            displayMetrics.densityDpi = (int) (160.0F * mNoCompatDensity);
            displayMetrics.scaledDensity = mNoCompatScaleDensity;
        }
        return false;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_trade_product_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button shows once the scroll offset passes one screen height and
                // hides again at or below it. The visibility checks mean each scroll event changes
                // visibility only on a crossing.
                if (scrollY>mScreenHeight
                        && mIvBackTop.getVisibility() == View.GONE) {
                    mIvBackTop.setVisibility(View.VISIBLE);
                } else if (scrollY<=mScreenHeight
                        && mIvBackTop.getVisibility() == View.VISIBLE) {
                    mIvBackTop.setVisibility(View.GONE);
                }
            }
        });
        // Starts loading the local page early, so it is usually ready before the detail HTML is
        // requested.
        initWebViewForIvs();
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // This number is used as the title, for quote binding, for the K-line fragment and for the
        // buy and sell routes. It is null if the extra is absent.
        mProductTradeNo = getIntent().getStringExtra("productTradeNo");
        mTitleBar.setTextCentent(mProductTradeNo);

        showKLineMarketView();
        showKLineStallView();
    }

    @Override
    protected void onStart() {
        // Banner autoplay and the quote binding both start here and are undone in onStop, so
        // nothing plays and no quotes are bound while the screen is stopped.
        super.onStart();
        // 开启轮播
        mBannerView.startAutoPlay();
        // 绑定产品，接收推送
        QuotationMsgSender.bind(mProductTradeNo);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止轮播
        mBannerView.stopAutoPlay();
        // 解绑
        QuotationMsgSender.unbind(mProductTradeNo);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.fl_bottom_ivs)
    public void onClickIvs() {
        // Toggles the detail container. The first time it is opened, no HTML is held yet, so it is
        // requested from the presenter and the scroll happens later in loadHtml. Once the HTML is
        // held, later opens scroll straight to it.
        if (mFlWebView.getVisibility() == View.VISIBLE) {
            mFlWebView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mHtmlAboutDetail)) {
                mFlWebView.setVisibility(View.VISIBLE);
                mPresenter.getMarketProductImgList();
            } else {
                mFlWebView.setVisibility(View.VISIBLE);
                scrollToIvs();
            }
        }
    }

    /**滚动至详情web*/
    private void scrollToIvs() {
        // The 50 ms delay gives the layout pass triggered by the visibility change time to run, so
        // that mFlBottomIvs.getTop() is current before scrolling there.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, mFlBottomIvs.getTop());
            }
        }, 50);
    }

    @OnClick(R.id.iv_back_top)
    public void onClickBackTop() {
        mScrollView.scrollTo(0, 0);
    }

    @OnClick(R.id.fl_buy)
    public void onClickBuy() {
        // Both trade routes need the product name from the other-info model, so the route is
        // refused until that model has loaded.
        if (mProductOtherInfoModel==null){
            Toast.makeText(this, "数据未加载，请重新进入页面", Toast.LENGTH_SHORT).show();
            return;
        }
        AppRouter.routeToTradeBuyDelist(this, mProductTradeNo, mProductOtherInfoModel.productName);
    }

    @OnClick(R.id.fl_sell)
    public void onClickSell() {
        if (mProductOtherInfoModel==null){
            Toast.makeText(this, "数据未加载，请重新进入页面", Toast.LENGTH_SHORT).show();
            return ;
        }
        AppRouter.routeToTradeSellDelist(this, mProductTradeNo, mProductOtherInfoModel.productName);
    }

    // ============= 数据处理及相关工具方法

    @Override
    public String getProductTradeNo() {
        return mProductTradeNo;
    }

    @Override
    public void onGetMarketProductInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Redraws every price view from an empty model, but leaves any earlier mProductInfoModel
        // in place, so pushes keep updating it.
        setDataByProductInfo(null);
    }

    @Override
    public void onGetMarketProductInfoSuccess(ResKlineTradeProductInfoModel data) {
        mProductInfoModel = data;
        setDataByProductInfo(data);
    }

    @Override
    public void onGetMarketProductOtherInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMarketProductOtherInfoSuccess(ResTradeProductOtherInfoModel data) {
        // Stored for the buy and sell routes. The name and banner are filled in straight from this
        // response.
        mProductOtherInfoModel = data;

        mTvName.setText(FormatUtils.getTxtReplaceNull(data.productName));
        loadBanner(data.productSlideVoList);
    }

    /**
     * Nothing is shown for an empty result, and a failure is handled the same way.
     */
    @Override
    public void onGetMarketProductImgListEmpty(String msg) {
    }

    @Override
    public void onGetMarketProductImgListFailed(String msg) {
        onGetMarketProductImgListEmpty(msg);
    }

    @Override
    public void onGetMarketProductImgListSuccess(String html) {
        mHtmlAboutDetail = html;
        // If the page is not ready, the WebView is set up again. Its onPageFinished then calls
        // loadHtml, which now finds the HTML. If the page is ready, the HTML is injected right
        // away.
        if (!isWebViewReady) {
            initWebViewForIvs();/*web未就绪时先初始化web*/
        } else {
            loadHtml();
        }
    }

    /**web初始化*/
    private void initWebViewForIvs() {
        WebViewSettingUtils.setWebView(this, mWebView);
        mWebViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The callback can arrive after unbind has set mWebView to null. In that case it
                // does nothing.
                if (mWebView == null) {
                    return;
                }
                // Only the first finished load marks the page ready. That load then injects any
                // HTML already received.
                if (!isWebViewReady) {
                    isWebViewReady = true;
                    loadHtml();
                }
            }
        };
        mWebView.setWebViewClient(mWebViewClient);

        // Local page whose loadDiv function loadHtml calls.
        mWebView.loadUrl("file:///android_asset/html_product_detail.html");
    }

    boolean isWebViewReady;

    /**加载web详情*/
    private void loadHtml() {
        // Both guards make this method a no-op until the page is ready and the HTML has arrived.
        // It is called from both sides, so whichever comes last does the injection.
        if (!isWebViewReady) return;
        if (TextUtils.isEmpty(mHtmlAboutDetail)) return;
        // The HTML is embedded in a double-quoted JavaScript string, so backslashes, double quotes
        // and line breaks are escaped. For example, <img src="a.png"> becomes <img src=\"a.png\">.
        String imgsUrl = mHtmlAboutDetail.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");

        // Passes the escaped HTML as one quoted string argument to the page's loadDiv, then
        // scrolls the detail section into view.
        mWebView.loadUrl("javascript:loadDiv(" + "\"" + imgsUrl + "\"" + ")");
        scrollToIvs();
    }

    /**设置价格数据*/
    @Override
    public void setViewAboutWsPush(ResKLineWSPushModel data) {
        // Pushes that arrive before the first full snapshot are dropped. Later pushes update the
        // stored model, which is then used to redraw the price texts.
        if (mProductInfoModel == null) return;
        mProductInfoModel.updateDataByPush(data);
        setViewAboutWsPushWithoutKline(mProductInfoModel);
        if (AppConfig.isShowKLineView()) {
            // The K-line fragment gets the raw push rather than the merged model. It exists only
            // when the same flag was true in showKLineMarketView.
            mFragKLine.setData(data);
        }
    }

    /**通过产品信息设置交易的价格信息*/
    private synchronized void setDataByProductInfo(ResKlineTradeProductInfoModel data) {
        // A null model becomes an empty one, so every view is still set, to whatever the
        // formatters return for empty fields.
        if (data == null) {
            data = new ResKlineTradeProductInfoModel();
        }
        mTvPriceSell.setText(FormatUtils.formatAmountV2(data.sellPrice));
        mTvCountSell.setText(data.sellCount);
        mTvPriceBuy.setText(FormatUtils.formatAmountV2(data.buyPrice));
        mTvCountBuy.setText(data.buyCount);
        mTvPriceHigh.setText(FormatUtils.getTxtReplaceNull(data.highPrice));
        mTvTurnover.setText(FormatUtils.getTxtReplaceNull(data.dealCount));
        mTvPriceLow.setText(FormatUtils.getTxtReplaceNull(data.lowPrice));
        mTvAmountTrade.setText(FormatUtils.getTxtReplaceNull(data.dealAmount));
        setViewAboutWsPushWithoutKline(data);

        String str = String.format("开盘价：%s", FormatUtils.formatAmountV2(data.openPrice));
        SpannableString sps = new SpannableString(str);
        int color = MarketTxtColorHelper.getColor(data.openPrice, data.yestPrice);
        // Index 4 skips the four-character prefix "开盘价：", so only the price is colored. For
        // "开盘价：12.50", characters 4 to 9 get the color, which comes from comparing the open price
        // with yesterday's close.
        sps.setSpan(new ForegroundColorSpan(color), 4, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvPriceOpen.setText(sps);
        // Yesterday's close is shown uncolored.
        mTvPriceClose.setText(String.format("昨收价：%s", FormatUtils.formatAmountV2(data.yestPrice)));

        /* K线图侧边的成交、买卖盘 */
        if (AppConfig.isShowKLineStallView()) {
            // The deal fragment exists only when the same flag was true in showKLineStallView.
            mFragDealDetail.setData(data);
        }
    }

    /**设置和推送相关的价格文本*/
    private void setViewAboutWsPushWithoutKline(ResKlineTradeProductInfoModel data) {
        if (data == null) {
            data = new ResKlineTradeProductInfoModel();
        }

        // One color, chosen from the change rate, is applied to the last price, the change and the
        // change ratio, so all three always match.
        int color = MarketTxtColorHelper.getColor1(data.updownRate);
        mTvPriceNews.setTextColor(color);
        mTvPriceChange.setTextColor(color);
        mTvPriceChangeRatio.setTextColor(color);

        mTvPriceNews.setText(FormatUtils.formatAmountV2(data.lastPrice));
        mTvPriceChange.setText(FormatUtils.getTxtReplaceNull(data.updown));
        mTvPriceChangeRatio.setText(FormatUtils.getTxtReplaceNull(data.updownRate));
    }

    /**
     * 展示K线图、分时图切换（上部）
     */
    private void showKLineMarketView() {
        if (!AppConfig.isShowKLineView()) return;
        // The fragment is created once and reused. replace() with the class simple name as tag
        // swaps out any fragment already in the container.
        if (mFragKLine == null) {
            mFragKLine = KLineFragment.getInstance(mProductTradeNo);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_center_4, mFragKLine, mFragKLine.getClass().getSimpleName())
                .commit();
    }

    /* K线图侧边的成交、买卖盘 */
    private void showKLineStallView() {
        if (!AppConfig.isShowKLineStallView()) return;
        if (mFragDealDetail == null) {
            mFragDealDetail = KLineDealDetailFragment.newInstance();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_kline_deal_all, mFragDealDetail, mFragDealDetail.getClass().getSimpleName())
                .commit();
    }

    /**广告轮播*/
    private void loadBanner(List<ResTradeBannerModel> imgs) {
        // A null or empty list hides the banner and leaves its adapter and data unchanged.
        if (Rx.getCount(imgs) <= 0) {
            mBannerView.setVisibility(View.GONE);
            return;
        } else {
            mBannerView.setVisibility(View.VISIBLE);
        }
        mBannerView.setAdapter((BGABanner.Adapter<ImageView, ResTradeBannerModel>) (banner, itemView, model, position) -> {

            AppGlideModule.displayImg(model.url, itemView);
        });
        // Autoplay is enabled only for two or more images, so a single image stays still.
        mBannerView.setAutoPlayAble(imgs.size() > 1);
        mBannerView.setData(imgs, null);
    }
}
