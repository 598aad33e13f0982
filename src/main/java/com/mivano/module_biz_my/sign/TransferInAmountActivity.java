/*
 * Shows the bank and receiving-account details a user needs to transfer money in, and lets them
 * copy each value to the clipboard. A lazily created presenter, built with this activity as its
 * view, reports back through onGetTransferInInfoSuccess or onGetTransferInInfoFailed. Success
 * stores the model in mModel and fills the text views, with the account holder name masked. Until
 * then every copy handler shows a toast and copies nothing, and failure only toasts the
 * presenter's message.
 */
package com.mivano.module_biz_my.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syritix.guess.sdk.utils.ClipboardUtil;
import com.mivano.module_baibeibase.model.ResPropertyTransferInInfoModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.sign.PropertyTransferInContract;
import com.mivano.module_baibeibase_biz.presenter.sign.PropertyTransferInPresenterImpl;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;

/**
 * Registered with ARouter under this path so other modules can open the screen without referencing
 * this class directly.
 */
@Route(path = "/my/transfer_in_amount")
public class TransferInAmountActivity extends BramerelBaseActivity implements PropertyTransferInContract.View {

    /**
     * Created on the first getAppPresenter call, not at construction.
     */
    PropertyTransferInContract.Presenter mPresenter;

    /**
     * Annotations use R2 ids because annotation values must be compile-time constants; the binding
     * class resolves the same ids through R.
     */
    @BindView(R2.id.tv_sign_info)
    TextView mTvSignInfo;

    @BindView(R2.id.tv_account_title_transfer_in)
    TextView mTvAccountTitle;

    @BindView(R2.id.tv_account_transfer_in)
    TextView mTvAccount;

    @BindView(R2.id.tv_bank_name)
    TextView mTvBankName;

    @BindView(R2.id.tv_hint_top)
    TextView mTVHintTop;

    @BindView(R2.id.tv_hint_bottom)
    TextView mTVHintBottom;

    /**
     * Null until the first successful response; the copy handlers check it, and each later success
     * replaces it.
     */
    ResPropertyTransferInInfoModel mModel;

    /**
     * Creates the presenter once and returns the same instance afterwards, passing this activity
     * so the presenter can call back the View methods below.
     */
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new PropertyTransferInPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_transfer_in_amount;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Copies bankCode, the value shown on the transfer-in account line of mTvSignInfo; the null
     * check keeps a tap made before data arrives from dereferencing mModel.
     */
    @OnClick(R2.id.iv_copy_bank_no_for_receiver)
    public void onClickCopyBankNo() {
        if (mModel == null) {
            Toast.makeText(this, "尚未请求到数据，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardUtil.copyToClipboard(this, mModel.bankCode);
    }

    /**
     * Copies receiptAccount, the value shown in mTvAccountTitle.
     */
    @OnClick(R2.id.iv_copy_account_title_transfer_in)
    public void onClickCopyAccountTitle() {
        if (mModel == null) {
            Toast.makeText(this, "尚未请求到数据，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardUtil.copyToClipboard(this, mModel.receiptAccount);
    }

    /**
     * Copies receiptAccountNumber, the value shown in mTvAccount.
     */
    @OnClick(R2.id.iv_copy_account_transfer_in)
    public void onClickCopyAccount() {
        if (mModel == null) {
            Toast.makeText(this, "尚未请求到数据，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardUtil.copyToClipboard(this, mModel.receiptAccountNumber);
    }

    /**
     * Copies bankAccount, which mTvBankName shows under the opening-bank label.
     */
    @OnClick(R2.id.iv_copy_bank_name)
    public void onClickCopyBankName() {
        if (mModel == null) {
            Toast.makeText(this, "尚未请求到数据，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardUtil.copyToClipboard(this, mModel.bankAccount);
    }

    /**
     * Reads the model's fields without a null check, so a non-null model is required; mModel is
     * set first so copy taps work as soon as the text appears.
     */
    @Override
    public void onGetTransferInInfoSuccess(ResPropertyTransferInInfoModel model) {
        mModel = model;

        StringBuffer sb = new StringBuffer();
        // Builds three newline-terminated lines: bank name, bankCode unmasked, and the holder name
        // masked by formatAccountName; a null field prints as the text null through String.format.
        sb.append(String.format("转入银行：%s\n", model.bankName));
        sb.append(String.format("转入账号：%s\n", model.bankCode));
        sb.append(String.format("收款名称：%s\n", formatAccountName(model.acctName)));
        mTvSignInfo.setText(sb.toString());

        mTvAccountTitle.setText(String.format("收款账户：%s", model.receiptAccount));
        mTvAccount.setText(String.format("收款账号：%s", model.receiptAccountNumber));
        mTvBankName.setText(String.format("开户银行：%s", model.bankAccount));

        // An empty or null title falls back to a built-in instruction to transfer from the bound
        // card during trading hours; empty remarks set the bottom hint to an empty string, so no
        // old text remains.
        String hintTop = TextUtils.isEmpty(model.title) ? "请在交易时间内，用签约绑定的银行卡往以下账户转账，以完成充值。" : model.title;
        String hintBottom = TextUtils.isEmpty(model.remarks) ? "" : model.remarks;
        mTVHintTop.setText(hintTop);
        mTVHintBottom.setText(hintBottom);
    }

    private String formatBankNo(String bankNo) {
        if (TextUtils.isEmpty(bankNo)) {
            return bankNo;
        }

        int length = bankNo.length();
        if (length > 10) {
            String leftTxt = bankNo.substring(0, 6);
            String rightTxt = bankNo.substring(length - 4, length);
            String centerTxt = "";
            for (int i = length - 10; i > 0; i--) {
                centerTxt += "*";
            }
            bankNo = leftTxt + centerTxt + rightTxt;
        }
        return bankNo;
    }

    /**
     * Masks a name while keeping its first and last characters; null or empty is returned as is,
     * and a single character stays unchanged.
     */
    private String formatAccountName(String accountName) {
        if (TextUtils.isEmpty(accountName)) {
            return accountName;
        }

        int length = accountName.length();
        // For a length of 3 or more, each middle character becomes one star, e.g. a five-letter
        // name becomes first letter, three stars, last letter.
        if (length > 2) {
            String leftTxt = accountName.substring(0, 1);
            String rightTxt = accountName.substring(length - 1, length);
            String centerTxt = "";
            for (int i = length - 2; i > 0; i--) {
                centerTxt += "*";
            }
            accountName = leftTxt + centerTxt + rightTxt;

        } else if (length > 1) {
            // Exactly two characters: the second is starred, so the name shows as its first
            // character plus *.
            accountName = accountName.substring(0, 1) + "*";
        }
        return accountName;
    }

    /**
     * Shows the presenter's message as is; mModel and the texts keep whatever the last success
     * set.
     */
    @Override
    public void onGetTransferInInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
