/*
 * Shows a form for placing a buy or sell listing on one product: code, name, latest price, change,
 * limit prices, price and count inputs, and an anonymous toggle. initDataInner reads the mode and
 * trade number. Listing info is requested at once for a preset trade number, or for the first held
 * product once the product presenter returns. The info result fills the view and sets the price
 * and count limits, while a failure disables submit. Submit runs preTradeListing, which reads the
 * form through the getters, and the confirm dialog then calls tradeListing. A successful listing
 * reloads the info.
 */
package com.mivano.module_biz_trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rae.swift.Rx;
import com.mivano.module_baibeibase.model.IPopWindowCodeModel;
import com.mivano.module_baibeibase.model.ResTradeHoldModel;
import com.mivano.module_baibeibase.model.ResTradeListingInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListenerV2;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog1;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.trade.ListingContract;
import com.mivano.module_baibeibase_biz.presenter.trade.ListingPresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.trade.TradeProductListContract;
import com.mivano.module_baibeibase_biz.presenter.trade.TradeProductListPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.helper.MarketTxtColorHelper;
import com.mivano.module_baibeibase_biz.ui.helper.PopWindowUtils;
import com.mivano.module_base.helper.EtDecimalLimitFilter;
import com.mivano.module_base.helper.EtNumberHelperV3;
import com.mivano.module_base.helper.EtNumberHelperV4;
import com.mivano.module_biz_trade.R;
import com.mivano.module_widget.et.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易-挂牌
 */

public class TradeListingFragment extends BramerelBaseFragment implements ListingContract.View,
        TradeProductListContract.View {

    /**
     * Created in initDataInner, or by onClickSubmit if a click arrives first.
     */
    ListingContract.Presenter mPresenterListing;
    TradeProductListContract.Presenter mPresenter;

    /**
     * Both helpers are created on the first setViewByData and reused; only their limits are reset
     * for each new info result.
     */
    EtNumberHelperV4 mEtHelperPrice;
    EtNumberHelperV3 mEtHelperCount;

    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price_news)
    TextView mTvPriceNews;
    @BindView(R.id.tv_price_ratio)
    TextView mTvChangeRatio;
    @BindView(R.id.tv_price_rise)
    TextView mTvPriceRise;
    @BindView(R.id.tv_price_drop)
    TextView mTvPriceDrop;
    @BindView(R.id.cet_price)
    ClearEditText mEtPrice;
    @BindView(R.id.iv_plus_price)
    ImageView mIvPlus;
    @BindView(R.id.iv_sub_price)
    ImageView mIvSub;
    @BindView(R.id.cet_count)
    ClearEditText mEtCount;
    @BindView(R.id.tv_count_sellable)
    TextView mTvCountSellable;

    @BindView(R.id.iv_anonymous)
    ImageView mIvAnonymous;
    @BindView(R.id.fl_submit)
    FrameLayout mFlSubmit;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Default mode, overwritten from the arguments in initDataInner; it drives getListingInfoType,
     * getTradeDirection and the submit button's selected state.
     */
    String mType = "type_listing_buy";
    String mProductTradeNo;
    /** 我持有所有商品code */
    List<ResTradeHoldModel> mListTradeProductAll = new ArrayList<>();
    PopupWindow mPopupWindow;
    /**
     * Set only on success and returned by getReqModel; a failed reload leaves the previous value
     * here, but submit is disabled by then.
     */
    ResTradeListingInfoModel mListingInfoModel;
    /** 是否为匿名 */
    boolean isSelAnonymous = true;

    /**
     * 创建挂牌买入页面实例
     */
    public static final TradeListingFragment newInstanceBuy(String productTradeNo) {
        return newInstance("type_listing_buy", productTradeNo);
    }

    /**
     * 创建挂牌卖出页面实例
     */
    public static final TradeListingFragment newInstanceSell(String productTradeNo) {
        return newInstance("type_listing_sell", productTradeNo);
    }

    /**
     * 创建页面实例(内部的)
     */
    public static final TradeListingFragment newInstance(String type, String productTradeNo) {
        TradeListingFragment fragment = new TradeListingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("productTradeNo", productTradeNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new TradeProductListPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_trade_listing;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        mType = getArguments().getString("type");
        mProductTradeNo = getArguments().getString("productTradeNo");
        if (mPresenterListing == null) {
            mPresenterListing = new ListingPresenterImpl(this);
        }
        if (!TextUtils.isEmpty(mProductTradeNo)) {
            // A preset trade number loads its info now; otherwise onGetTradeProductListSuccess
            // picks the first product.
            selProductTradeNo(null);
        }
        // Applies the default anonymous choice to the icon, so its tag and selected state start
        // out consistent.
        onClickProtocol(isSelAnonymous);
        // The submit button is drawn selected only in sell mode.
        mFlSubmit.setSelected("type_listing_sell".equals(mType));
    }

    @Override
    public boolean onHandleBack(String tag) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenterListing != null) {
            mPresenterListing.destroy();
        }
    }

    @OnClick(R.id.tv_code)
    public void onClickCode() {
        mPopupWindow = PopWindowUtils.showAsDropDown(mTvCode, mListTradeProductAll, new IAdapterItemClickListenerV2<IPopWindowCodeModel>() {
            @Override
            public boolean onClickItemListener(int position,
                                               String tag,
                                               IPopWindowCodeModel model) {
                selProductTradeNo((ResTradeHoldModel) model);
                return false;
            }
        });
    }

    @OnClick(R.id.iv_anonymous)
    public void onClickAnonymous() {
        String tag = (String) mIvAnonymous.getTag();
        // The tag holds "1" when anonymous, and an empty or null tag counts as "0". For example,
        // tag "1" gives !true, which turns anonymous off, and a null tag becomes "0", which turns
        // it on.
        onClickProtocol(!"1".equals(TextUtils.isEmpty(tag) ? "0" : tag));
    }

    private void onClickProtocol(boolean isSelProtocol) {
        // The field, selected state and tag are always updated together, so toggling by tag and
        // isAnonymous() agree.
        isSelAnonymous = isSelProtocol;
        mIvAnonymous.setSelected(isSelProtocol);
        String tag = isSelProtocol ? "1" : "0";
        mIvAnonymous.setTag(tag);
    }

    @OnClick(R.id.fl_submit)
    public void onClickSubmit() {
        // Guards a submit click that arrives before initDataInner has created the presenter.
        if (mPresenterListing == null) {
            mPresenterListing = new ListingPresenterImpl(this);
        }
        // The presenter reads price, count, anonymity and the info model through this view's
        // getters, then calls onShowTradeTipDialog or onTradeFailed.
        mPresenterListing.preTradeListing();
    }

    @Override
    public String getCount() {
        // Raw input text, with no checks here.
        return mEtCount.getText().toString();
    }

    @Override
    public String getPrice() {
        return mEtPrice.getText().toString();
    }

    @Override
    public ResTradeListingInfoModel getReqModel() {
        return mListingInfoModel;
    }

    @Override
    public boolean isAnonymous() {
        return isSelAnonymous;
    }

    @Override
    public void onGetListingInfoFailed(String errMsg) {
        Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
        setViewByData(null);
    }

    @Override
    public void onGetListingInfoSuccess(ResTradeListingInfoModel data) {
        mListingInfoModel = data;
        setViewByData(mListingInfoModel);
    }

    @Override
    public String getListingInfoType() {
        // "type_listing_buy" gives "buy"; any other mode, including null, gives "sell".
        // getTradeDirection below uses the same mapping.
        return "type_listing_buy".equals(mType) ? "buy" : "sell";
    }

    @Override
    public String getTradeDirection() {
        return "type_listing_buy".equals(mType) ? "buy" : "sell";
    }

    @Override
    public String getProductTradeNo() {
        return mProductTradeNo;
    }

    @Override
    public void onShowTradeTipDialog(String msg) {

        CommonDailog1.Common1DialogModel model = new CommonDailog1.Common1DialogModel<>();
        // The confirmation text is left-aligned, and the presenter's message becomes the dialog
        // body.
        model.gravity = Gravity.LEFT;
        model.txtTitle = "下单确认";
        model.t = msg;
        DialogShowUtils.showDialogTwoBtn(getActivity(), model, null, new IDialogBtnClickListener<String>() {

            @Override
            public void onClickListener(View v) {
                // Only the confirming button sends the listing; dismissing the dialog sends
                // nothing.
                mPresenterListing.tradeListing();
            }
        });

    }

    @Override
    public void onTradeFailed(String errMsg) {
        Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTradeSellSuccess() {
        Toast.makeText(getActivity(), "挂牌成功", Toast.LENGTH_SHORT).show();
        // Reloads the info so that the sellable count, prices and limits reflect the new listing.
        mPresenterListing.getListingInfo();
    }

    @Override
    public void onGetTradeProductListFailed(String errMsg) {
        Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
        // 请求产品失败，挂牌不可用
        mFlSubmit.setEnabled(false);
    }

    @Override
    public void onGetTradeProductListSuccess(List<ResTradeHoldModel> data) {
        // Cleared before refilling, so repeated results don't duplicate products; a null or empty
        // result leaves the dropdown empty.
        mListTradeProductAll.clear();
        if (!Rx.isEmpty(data)) {
            mListTradeProductAll.addAll(data);
        }
        if (mListTradeProductAll.size() < 1) {
            return;
        }
        // 刚进页面默认请求第一个code
        if (TextUtils.isEmpty(mProductTradeNo)) {
            // A preset trade number is kept; only a page opened without one defaults to the first
            // product.
            selProductTradeNo(mListTradeProductAll.get(0));
        }
    }

    /**
     * 选择tradeNo
     */
    private void selProductTradeNo(ResTradeHoldModel model) {
        // A null model keeps the current trade number. Only the code text is set here, and the
        // name arrives with the listing info.
        if (model != null) {
            mProductTradeNo = model.productTradeNo;
        }
        mTvCode.setText(FormatUtils.getTxtReplaceNull(mProductTradeNo));
        mPresenterListing.getListingInfo();
    }

    /**
     * 数据设置界面
     */
    private void setViewByData(ResTradeListingInfoModel data) {
        // Substitutes an empty model so the field reads below don't hit null; submit stays
        // disabled in that case.
        if (data == null) {
            data = new ResTradeListingInfoModel();
            // 数据为空，无法正常显示页面，挂牌不可用
            mFlSubmit.setEnabled(false);
        } else {
            mFlSubmit.setEnabled(true);
        }
        // 代码，名称
        mTvCode.setText(FormatUtils.getTxtReplaceNull(data.productTradeNo));
        mTvName.setText(FormatUtils.getTxtReplaceNull(data.productName));
        // 最新价格，涨幅，涨停价，跌停价
        setViewAboutWsPush(data);
        // 挂牌价格
        mEtPrice.setText(FormatUtils.formatAmount(data.latestPrice));
        mEtPrice.setClearIconVisible(false);
        mEtPrice.setSelection(mEtPrice.getText().toString().length());
        // 可挂数量
        mTvCountSellable.setText(String.format("可挂数量：%s", FormatUtils.getTxtReplaceNull(data.count)));
        // et_price
        if (mEtHelperPrice == null) {
            mEtHelperPrice = new EtNumberHelperV4();
            mEtHelperPrice.withView(mEtPrice, mIvPlus, mIvSub);
            // et_price过滤器
            mEtHelperPrice.addFilter(new EtDecimalLimitFilter());
        }
        // The price helper gets the increase and fall limit prices from this model and a step of
        // 0.01, so the limits follow the currently selected product.
        mEtHelperPrice.setLimit(data.increaseLimitPrice, data.fallLimitPrice, 0.01f);

        // et_count设置
        if (mEtHelperCount == null) {
            mEtHelperCount = new EtNumberHelperV3();
            mEtHelperCount.withView(mEtCount, null, null);
        }
        // The count helper gets the sellable count and "1" with a step of 1, and has no plus or
        // minus icons.
        mEtHelperCount.setLimit(data.count, "1", 1f);
    }

    @Override
    public void setViewAboutWsPush(ResTradeListingInfoModel data) {
        // Part of the View contract, so the presenter can refresh only the price row with it. A
        // null model shows the formatted defaults.
        if (data == null) {
            data = new ResTradeListingInfoModel();
        }
        // One color, chosen from increaseRate, is applied to both the latest price and the change
        // text.
        int color = MarketTxtColorHelper.getColor1(data.increaseRate);
        mTvPriceNews.setTextColor(color);
        mTvChangeRatio.setTextColor(color);
        // 最新价格
        mTvPriceNews.setText(FormatUtils.formatAmount(data.latestPrice));
        // 涨幅
        mTvChangeRatio.setText(FormatUtils.getTxtReplaceNull(data.increaseRate));
        // 涨停价
        mTvPriceRise.setText(FormatUtils.formatAmount(data.increaseLimitPrice));
        // 跌停价
        mTvPriceDrop.setText(FormatUtils.formatAmount(data.fallLimitPrice));
    }


}
