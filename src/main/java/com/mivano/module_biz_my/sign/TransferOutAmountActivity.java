/*
 * Withdrawal screen that moves an amount from the user's withdrawable balance to a linked bank
 * account. All request data gathers in the shared object mCondition: the balance comes from the
 * session user, account fields from onGetTransferOutBankInfoSuccess, the fee from the amount
 * watcher, and amount and password from getTransferOutInfo when the presenter asks for them.
 * Submit calls the presenter's prePropertyTransferOut. The dialog built in
 * onShowTransferOutConfirmDialog starts the actual transfer through propertyTransferOut. EventBus
 * events close the page, clear the inputs or refresh the balance.
 */
package com.mivano.module_biz_my.sign;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.ReqPropertyTransferOutModel;
import com.mivano.module_baibeibase.model.ResPropertyTransferOutInfoModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog1;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.biz.AmountHelper;
import com.mivano.module_baibeibase_biz.event.PropertyTransferOutSuccessFinishPageEvent;
import com.mivano.module_baibeibase_biz.event.TransferOutAmountCleanAmountEvent;
import com.mivano.module_baibeibase_biz.event.UserInfoUpdateEvent;
import com.mivano.module_baibeibase_biz.presenter.sign.PropertyTransferOutContract;
import com.mivano.module_baibeibase_biz.presenter.sign.PropertyTransferOutPresenterImpl;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;
import com.mivano.module_widget.et.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出金
 */
@Route(path = "/my/transfer_out_amount")
public class TransferOutAmountActivity extends BramerelBaseActivity implements PropertyTransferOutContract.View {

    @BindView(R2.id.tv_amount)
    TextView mTvAmount;
    @BindView(R2.id.tv_bank)
    TextView mTvBank;
    @BindView(R2.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R2.id.tv_account_no)
    TextView mTvAccountNo;
    @BindView(R2.id.tv_bank_sub)
    TextView mTvBankSub;
    @BindView(R2.id.tv_fee)
    TextView mTvFee;
    @BindView(R2.id.cet_transfer_amount)
    ClearEditText mEtAmount;
    @BindView(R2.id.cet_pwd)
    ClearEditText mEtPwd;
    @BindView(R2.id.tv_time_trade)
    TextView mTvTimeTrade;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Null until getAppPresenter first runs. onClickSubmit and the confirm dialog use it without a
     * null check.
     */
    PropertyTransferOutContract.Presenter mPresenter;
    /**
     * One instance is mutated in place across callbacks and returned by getTransferOutInfo, so
     * fields set earlier (balance, account, fee) travel with the final request.
     */
    ReqPropertyTransferOutModel mCondition = new ReqPropertyTransferOutModel();
    /**
     * Null until bank info arrives. While it is null, typing an amount shows the fee label but
     * computes no fee.
     */
    ResPropertyTransferOutInfoModel mModel;

    @Override
    public @Nullable
    IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new PropertyTransferOutPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_transfer_out_amount;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // An empty amount hides the fee label. This is also how clearing the field through
                // onEventCleanAmount hides it.
                if (TextUtils.isEmpty(str)) {
                    mTvFee.setVisibility(View.GONE);
                } else {
                    mTvFee.setVisibility(View.VISIBLE);
                    // The dot is escaped because split takes a regex. Only the part after the
                    // first dot is checked for length.
                    String[] arr = str.split("\\.");
                    // Example: "12.345" gives arr[1]="345" of length 3, so the substring is (0,
                    // 6-3+2=5), which is "12.34". setText re-enters afterTextChanged, and that
                    // second pass reaches the fee branch.
                    if (arr.length > 1 && arr[1].length() > 2) {
                        // 最多保留两位小数
                        String newStr = str.substring(0, str.length() - arr[1].length() + 2);
                        mEtAmount.setText(newStr);
                        // Replacing the text would otherwise move the cursor, so it is put back at
                        // the end.
                        mEtAmount.setSelection(newStr.length());
                    } else if (mModel != null) {
                        // The fee is recalculated on every accepted edit from the withdrawal rate,
                        // the fixed fee and the raw input string. It is stored in mCondition so
                        // the request carries the value the user saw.
                        mCondition.fee = AmountHelper.getFee2(mModel.withdrawFeeRate, mModel.withdrawFee + "", str);
                        mTvFee.setText(String.format("手续费%s元", mCondition.fee.toPlainString()));
                    }
                }
            }
        });
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // 用户余额
        setViewByAmountUsable();
        // Registration is paired with the unregister in onDestroy. Until it runs, finish, clear
        // and balance-refresh events do not reach this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R2.id.tv_forget_pwd)
    public void onClickForgetPwd() {
        AppRouter.routeToForgetPwd(this, 1);
    }

    @OnClick(R2.id.btn_submit)
    public void onClickSubmit() {
        mPresenter.prePropertyTransferOut();
    }

    @Override
    public void onGetTransferOutBankInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetTransferOutBankInfoSuccess(ResPropertyTransferOutInfoModel model) {
        mModel = model;
        // Submit is enabled here, once bank details are known.
        mBtnSubmit.setEnabled(true);

        // Account details are copied into the request now, while the labels below show masked
        // versions.
        mCondition.accountName = model.acctName;
        mCondition.bankName = model.bankName;
        mCondition.receiveAccount = model.relatedAcctId;

        mTvAccountName.setText(formatAccountName(model.acctName));
        mTvBank.setText(model.bankName);
        mTvAccountNo.setText(formatBankNo(model.relatedAcctId));
        mTvBankSub.setText(model.branchName);
        mTvTimeTrade.setText(mModel.withdrawTimeStr);
        // The hint shows the fixed withdrawal fee as the lower bound for the amount.
        mEtAmount.setHint(String.format("请输入金额，需大于%s元", model.withdrawFee));
    }

    @Override
    public ReqPropertyTransferOutModel getTransferOutInfo() {
        // The fields are read at call time, so the presenter always gets the current input, not a
        // snapshot taken at submit.
        mCondition.orderAmt = mEtAmount.getText().toString();
        mCondition.password = mEtPwd.getText().toString();
        return mCondition;
    }

    @Override
    public void onPropertyTransferOutFailed(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPropertyTransferOutSuccess() {
        AppRouter.routeToMySuccessCommon(this, 0);
    }

    @Override
    public void onShowTransferOutConfirmDialog(String amount, String fee, String totalAmount) {
        String title = "确认出金";
        String info = String.format("出金%s元，手续费%s元，从转出金额中扣除，实际到账%s元，是否转出？", amount, fee, totalAmount);
        CommonDailog1.Common1DialogModel<String> model = new CommonDailog1.Common1DialogModel<>();
        model.txtTitle = title;
        model.txtBottomLeft = "取消";
        model.txtBottomRight = "确认";
        model.t = info;
        // No listener is passed for the cancel button. Only confirm triggers propertyTransferOut.
        DialogShowUtils.showDialogTwoBtn(TransferOutAmountActivity.this, model, null, new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View view) {
                mPresenter.propertyTransferOut();
            }
        });
    }

    /**
     * Keeps the first 4 and last 4 characters and stars the rest. For example, "1234567890123" (13
     * chars) becomes "1234" + 5 stars + "0123". Strings of 8 or fewer characters, empty strings
     * and null are returned unchanged.
     */
    private String formatBankNo(String src) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        int length = src.length();
        String res = src;
        if (length > 8) {
            String pre = src.substring(0, 4);
            String startCard = src.substring(length - 4, length);
            String starCard = "";
            for (int i = length - 8; i > 0; i--) {
                starCard += "*";
            }
            res = pre + starCard + startCard;
        }
        return res;
    }

    /**
     * Keeps the first and last character and stars the middle. "ABCD" becomes "A**D", a
     * 2-character name keeps its first character plus "*", and a 1-character, empty or null name
     * is returned as is.
     */
    private String formatAccountName(String src) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        int length = src.length();
        String res = src;
        if (length > 2) {
            String pre = src.substring(0, 1);
            String startCard = src.substring(length - 1, length);
            String starCard = "";
            for (int i = length - 2; i > 0; i--) {
                starCard += "*";
            }
            res = pre + starCard + startCard;
        } else if (length > 1) {
            res = src.substring(0, 1) + "*";
        }
        return res;
    }

    /**
     * 转出成功后关闭页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFinish(PropertyTransferOutSuccessFinishPageEvent event) {
        finish();
    }

    /**
     * 清空金额
     *
     * @param event 清空金额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCleanAmount(TransferOutAmountCleanAmountEvent event) {
        // Clearing the amount also hides the fee label through the text watcher. The password is
        // wiped as well, so a retry needs both values re-entered.
        mEtAmount.requestFocus();
        mEtAmount.setText("");
        mEtPwd.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoUpdate(UserInfoUpdateEvent event) {
        // The balance is re-read 50 ms later on the UI thread by posting to the decor view,
        // instead of straight away inside the event callback.
        getWindow().getDecorView().postDelayed(() -> setViewByAmountUsable(), 50);
    }

    private void setViewByAmountUsable() {
        UserInfo userInfo = (UserInfo) SessionManager.getDefault().getUser();
        // The withdrawable amount goes into the request as well as the label, so what the
        // presenter reads matches what is displayed.
        mCondition.balance = userInfo.getWithdraw();
        mTvAmount.setText(FormatUtils.formatAmount(userInfo.getWithdraw()));
    }
}
