/*
 * Shows one listing's details and lets the user take it as a buy or a sell, chosen by the intent's
 * type extra. initDataInner reads the listing model, binds the quantity input, fills the text
 * views and then sets titles and labels for the direction. A submit tap calls preTrade on the
 * presenter, which reads the listing id, count, model and direction back through the View getters.
 * It answers through the callbacks: a confirmation dialog whose confirm button calls trade, a
 * toast and close on success, a toast on failure and a timeout dialog that closes the page.
 */
package com.mivano.module_biz_trade;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.model.ResTradeProductListingInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog1;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog2;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.trade.DelistDetailContract;
import com.mivano.module_baibeibase_biz.presenter.trade.DelistDetailPresenterImpl;
import com.mivano.module_base.helper.EtNumberHelperV3;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

/**
 * 摘牌买入/卖出明细
 */
@Route(path = "/trade/delist_detail")
public class DelistDetailActivity extends BramerelBaseActivity implements DelistDetailContract.View {


    @BindView(2131427730)
    XTitleBar mTitleBar;

    @BindView(2131427788)
    TextView mTvCode;

    @BindView(2131427847)
    TextView mTvName;

    @BindView(2131427835)
    TextView mTvAuthor;

    @BindView(2131427858)
    TextView mTvPrice;

    @BindView(2131427799)
    TextView mTvCountListing;

    @BindView(2131427812)
    TextView mTvDelistType;


    @BindView(2131427902)
    TextView mTvSubmit;

    @BindView(R2.id.fl_submit)
    FrameLayout mFlSubmit;


    @BindView(R2.id.cet_count)
    ClearEditText mEtCountDelist;

    /**
     * Assigned only inside getAppPresenter, so the direct uses in onShowTradeDialog and
     * onClickSubmit depend on that method having run first.
     */
    DelistDetailContract.Presenter mPresenter;


    // 传入的数据
    ResTradeListingItemModel mModel;

    // 传入的数据, type_delist_sell 为摘牌卖出, 其余为摘牌买入
    String mType;


    /**
     * Bound to the quantity input and limited by the listing's waitCount.
     */
    EtNumberHelperV3 mEtHelper;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Built lazily, and the same instance is returned on every later call.
        if (mPresenter == null) {
            mPresenter = new DelistDetailPresenterImpl(this);
        }
        return mPresenter;
    }


    @Override
    protected int getContextView() {
        return R.layout.activity_delist_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // The model is read without a null check, and the next lines use its fields directly, so
        // the extra must be present.
        mModel = getIntent().getParcelableExtra("model");
        mType = getIntent().getStringExtra("type");

        // The helper is bound to the input view before any limit is set on it.
        mEtHelper = new EtNumberHelperV3();
        mEtHelper.withView(mEtCountDelist, null, null);
        // The limit takes the listing's waitCount, the same figure shown as the listed count.
        mEtHelper.setLimit(mModel.waitCount, "1", 1);
        setViewByData(mModel);

        // Only the exact string type_delist_sell means sell; a missing or different type means
        // buy.
        boolean isSell = "type_delist_sell".equals(mType);
        setViewByType(isSell);
    }

    private void setViewByType(boolean isSell) {
        String title;
        String delistType;
        String submit;
        if (isSell) {
            title = "卖出明细";
            delistType = "卖出";
            submit = "确认卖出";
        } else {
            title = "买入明细";
            delistType = "买入";
            submit = "确认买入";
        }
        mTitleBar.setTextCentent(title);
        mTvDelistType.setText(delistType);
        mTvSubmit.setText(submit);
        // The selected state marks the sell case and is cleared for buy.
        mFlSubmit.setSelected(isSell);
    }

    @Override
    public String getListingId() {
        // Returns an empty string instead of null when no model was passed.
        return mModel != null ? mModel.entrustNo : "";
    }

    @Override
    public String getCount() {
        // Returns the raw input text, which may be empty; it is not checked here.
        return mEtCountDelist.getText().toString();
    }

    @Override
    public ResTradeListingItemModel getTpListingInfoModel() {
        return mModel;
    }

    @Override
    public String getTradeDirection() {
        // Uses the same test as initDataInner, so the direction sent to the presenter always
        // matches the labels on screen.
        return "type_delist_sell".equals(mType) ? "sell" : "buy";
    }


    @Override
    public void onGetListingDetailInfoSuccess(ResTradeProductListingInfoModel model) {
        // NOTHING TO DO
    }

    @Override
    public void onGetListingDetailInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowTradeDialog(String msg) {
        // Shows the presenter's message left-aligned under a fixed title, and only the confirm
        // button goes on to the trade.
        CommonDailog1.Common1DialogModel dailogModel = new CommonDailog1.Common1DialogModel<String>();
        // 摘牌的时候
        dailogModel.txtTitle = "下单确认";
        dailogModel.t = msg;
        dailogModel.gravity = Gravity.LEFT;
        DialogShowUtils.showDialogTwoBtn(this, dailogModel, null, new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View view) {
                // The order is submit, then preTrade, then this dialog, then trade, so no order is
                // sent without this confirmation.
                mPresenter.trade();
            }
        });
    }

    @Override
    public void onTradeFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTradeSuccess() {
        Toast.makeText(this, "摘牌成功", Toast.LENGTH_SHORT).show();
        // Closes the page after a successful take, so the same listing cannot be submitted twice
        // from this screen.
        finish();
    }

    @Override
    public void onShowTradeInfoTimeoutDialog(String msg) {
        CommonDailog2.Common2DialogModel dailogModel = new CommonDailog2.Common2DialogModel<String>();
        dailogModel.t = msg;
        DialogShowUtils.showDialogOneBtn(this, dailogModel, new IDialogBtnClickListener<Object>() {
            @Override
            public void onClickListener(View view) {
                // The timeout dialog's single button closes the page instead of letting the user
                // retry.
                finish();
            }
        });
    }

    @OnClick(2131427468)
    public void onClickSubmit() {
        // Hides the keyboard before the presenter can open its dialog.
        InputMethodManagerUtils.hideSoftInput(this);
        mPresenter.preTrade();
    }


    private void setViewByData(ResTradeListingItemModel model) {
        mTvCode.setText(model.productTradeNo);
        mTvName.setText(model.productName);
        // The price is formatted as an amount, while nullable count and name fields go through
        // getTxtReplaceNull.
        mTvPrice.setText(FormatUtils.formatAmount(model.price));
        mTvCountListing.setText(FormatUtils.getTxtReplaceNull(model.waitCount));
        mTvAuthor.setText(FormatUtils.getTxtReplaceNull(model.customerName));

        // The limit is set again from the model being shown, so it matches the displayed listed
        // count.
        mEtHelper.setLimit(model.waitCount, "1", 1);
    }
}
