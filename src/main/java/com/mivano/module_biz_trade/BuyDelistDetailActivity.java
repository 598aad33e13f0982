/*
 * Places a buy against one trade listing, identified by the "listingId" intent extra. The getters
 * expose the listing id, the entered count, the loaded listing model and the fixed "buy" direction
 * for the presenter side of BuyDelistDetailContract. Listing details fill the labels and set the
 * count limit. A submit tap calls preTradeBuy, and the confirmation dialog's second button calls
 * tradeBuy. Success shows a toast and closes the screen, and the timeout dialog's only button also
 * closes it.
 */
package com.mivano.module_biz_trade;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.ResTradeProductListingInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog1;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog2;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.trade.BuyDelistDetailContract;
import com.mivano.module_baibeibase_biz.presenter.trade.BuyDelistDetailPresenterImpl;
import com.mivano.module_base.helper.EtNumberHelperV3;
import com.mivano.module_widget.et.ClearEditText;

@Route(path = "/trade/buy_delist_detail")
public class BuyDelistDetailActivity extends BramerelBaseActivity implements BuyDelistDetailContract.View {
    @BindView(R2.id.tv_code)
    TextView mTvCode;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_listing_author)
    TextView mTvAuthor;
    @BindView(R2.id.tv_price)
    TextView mTvPrice;
    @BindView(R2.id.tv_count_listing)
    TextView mTvCountListing;
    @BindView(R2.id.cet_count)
    ClearEditText mEtCountDelist;

    BuyDelistDetailContract.Presenter mPresenter;
    /**
     * Read once from the intent in initDataInner; stays null if the extra is absent.
     */
    String mListingId;
    /**
     * Null until onGetListingDetailInfoSuccess runs, so getTpListingInfoModel returns null before
     * details load.
     */
    ResTradeProductListingInfoModel mModel;
    EtNumberHelperV3 mEtHelper;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new BuyDelistDetailPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_buy_delist_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        mListingId = getIntent().getStringExtra("listingId");

        mEtHelper = new EtNumberHelperV3();
        // Attaches the helper to the count field here; its limit is applied only later, in
        // onGetListingDetailInfoSuccess, from the listing's entrustCount.
        mEtHelper.withView(mEtCountDelist, null, null);
    }

    @Override
    public String getListingId() {
        return mListingId;
    }

    @Override
    public String getCount() {
        // Returns the field text unparsed; nothing in this class validates it.
        return mEtCountDelist.getText().toString();
    }

    @Override
    public ResTradeProductListingInfoModel getTpListingInfoModel() {
        return mModel;
    }
    @Override
    public void onGetListingDetailInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetListingDetailInfoSuccess(ResTradeProductListingInfoModel model) {
        // Stored before the labels are filled, so getTpListingInfoModel reflects the latest
        // listing for a following submit.
        mModel = model;

        mTvCode.setText(model.productTradeNo);
        mTvName.setText(model.productName);
        mTvPrice.setText(FormatUtils.formatAmount(model.price));
        mTvCountListing.setText(FormatUtils.getTxtReplaceNull(model.entrustCount));
        mTvAuthor.setText(FormatUtils.getTxtReplaceNull(model.customerNo));

        // Bounds the count field by this listing's entrustCount, the same value shown in
        // mTvCountListing.
        mEtHelper.setLimit(model.entrustCount, "1", 1.0F);
    }

    @Override
    public String getTradeDirection() {
        return "buy";
    }

    @Override
    public void onShowTradeBuyDialog(String t) {
        // 展示摘牌请求要素
        CommonDailog1.Common1DialogModel model = new CommonDailog1.Common1DialogModel();
        model.gravity = Gravity.LEFT;
        model.txtTitle = "下单确认";
        model.t = t;

        // Only the second button has a listener and runs tradeBuy; the first is passed null.
        DialogShowUtils.showDialogTwoBtn(this, model, null, new IDialogBtnClickListener() {
            @Override
            public void onClickListener(View v) {
                // Uses mPresenter directly, which relies on getAppPresenter having created it
                // first.
                mPresenter.tradeBuy();
            }
        });
    }

    @Override
    public void onTradeBuyFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTradeBuySuccess() {
        Toast.makeText(this, "摘牌成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onShowTradeInfoTimeoutDialog(String msg) {
        CommonDailog2.Common2DialogModel model = new CommonDailog2.Common2DialogModel();
        model.t = msg;
        DialogShowUtils.showDialogOneBtn(this, model, new IDialogBtnClickListener() {
            @Override
            public void onClickListener(View v) {
                // The single button closes the screen rather than leaving the user on it to retry.
                finish();
            }
        });
    }

    @OnClick(R2.id.btn_submit)
    public void onClickSubmit() {
        // Only preTradeBuy is called here; tradeBuy runs from the confirmation dialog's button.
        mPresenter.preTradeBuy();
    }
}
