/*
 * Runs the transfer-out flow. start fetches the bank and account details. prePropertyTransferOut
 * validates the form the view returns and asks for a confirmation dialog with the amount, the fee
 * and the amount received. propertyTransferOut reads the form from the view again, sends it
 * without re-validating it, and on success posts a bus event before calling the view.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ReqPropertyTransferOutModel;
import com.mivano.module_baibeibase.model.ResPropertyTransferOutInfoModel;
import com.mivano.module_baibeibase_biz.event.PropertyTransferOutSuccessEvent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class PropertyTransferOutPresenterImpl extends BasePresenter<PropertyTransferOutContract.View>
        implements PropertyTransferOutContract.Presenter {
    IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    public PropertyTransferOutPresenterImpl(PropertyTransferOutContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getTransferOutBankInfo();
    }

    @Override
    public void getTransferOutBankInfo() {
        createObservable(mUserApi.getPropertyTransferOutInfo())
                .subscribe(new BramerelApiDefaultObserver<ResPropertyTransferOutInfoModel, PropertyTransferOutContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull PropertyTransferOutContract.View view, String msg) {
                        view.onGetTransferOutBankInfoFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull PropertyTransferOutContract.View view, ResPropertyTransferOutInfoModel model) {
                        view.onGetTransferOutBankInfoSuccess(model);
                    }
                });
    }

    @Override
    public void prePropertyTransferOut() {
        ReqPropertyTransferOutModel transferOutInfo = mView.getTransferOutInfo();
        if (checkInfoIsFailed(transferOutInfo)) {
            return;
        }
        // A missing fee counts as zero, so receiveAmount equals the entered amount. With orderAmt
        // "100" and fee 2, the dialog gets "100", "2" and "98".
        BigDecimal fee = transferOutInfo.fee == null ? BigDecimal.ZERO : transferOutInfo.fee;
        // orderAmt was already parsed in checkInfoIsFailed, so this constructor cannot fail on it
        // here.
        String receiveAmount = new BigDecimal(transferOutInfo.orderAmt)
                .subtract(fee).toPlainString();
        //弹出二次确认弹框
        mView.onShowTransferOutConfirmDialog(
                transferOutInfo.orderAmt,
                fee.toPlainString(),
                receiveAmount);
    }

    @Override
    public void propertyTransferOut() {
        // The form is read anew and sent as is, with the amount as the original string rather than
        // the parsed BigDecimal.
        ReqPropertyTransferOutModel transferOutInfo = mView.getTransferOutInfo();
        createObservable(mUserApi.propertyTransferOut(
                transferOutInfo.orderAmt, transferOutInfo.receiveAccount,
                transferOutInfo.bankName, transferOutInfo.accountName,
                transferOutInfo.password))
                .subscribe(new BramerelApiDefaultObserver<Empty, PropertyTransferOutContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull PropertyTransferOutContract.View view, String msg) {
                        view.onPropertyTransferOutFailed(-1, msg);
                    }

                    @Override
                    protected void accept(@NonNull PropertyTransferOutContract.View view, Empty empty) {
                        // The event is posted before the view callback.
                        EventBus.getDefault().post(new PropertyTransferOutSuccessEvent());
                        view.onPropertyTransferOutSuccess();
                    }
                });
    }

    /**
     * 检查数据是否合法
     */
    private boolean checkInfoIsFailed(ReqPropertyTransferOutModel req) {
        // A null form only shows a toast and stops; it does not reach onPropertyTransferOutFailed.
        if(req == null) {
            Toast.makeText(mContext, "参数为空！", Toast.LENGTH_SHORT).show();
            return true;
        }

        // The three receiving-account checks share one message and differ only in type: 1, 2 and
        // 3.
        if (TextUtils.isEmpty(req.accountName)) {
            mView.onPropertyTransferOutFailed(1, "收款账户信息未获取，请重新进入");
            return true;
        }
        if (TextUtils.isEmpty(req.receiveAccount)) {
            mView.onPropertyTransferOutFailed(2, "收款账户信息未获取，请重新进入");
            return true;
        }
        if (TextUtils.isEmpty(req.bankName)) {
            mView.onPropertyTransferOutFailed(3, "收款账户信息未获取，请重新进入");
            return true;
        }
        if (TextUtils.isEmpty(req.orderAmt)) {
            mView.onPropertyTransferOutFailed(4, "请填写转账金额");
            return true;
        }
        BigDecimal orderAmt;
        // An amount that is not a decimal number, such as "12a", gets the same type 4 as an empty
        // one.
        try {
            orderAmt = new BigDecimal(req.orderAmt);
        } catch (NumberFormatException e) {
            mView.onPropertyTransferOutFailed(4, "请填写转账金额");
            return true;
        }
        // The amount must be strictly above the fee. With fee 2, "2" fails and "2.01" passes. The
        // comparison uses BigDecimal, and a null fee skips this check.
        if (req.fee != null && orderAmt.compareTo(req.fee) <= 0) {
            mView.onPropertyTransferOutFailed(5, "请输入金额，需大于" + req.fee.toPlainString() + "元");
            return true;
        }
        // An equal balance passes: a balance of "100" allows "100" but rejects "100.01". compareTo
        // ignores scale, so "100.00" and "100" count as equal.
        if (new BigDecimal(req.balance).compareTo(orderAmt) < 0) {
            mView.onPropertyTransferOutFailed(6, "余额不足");
            return true;
        }
        // The password is checked last, so an amount or balance error is reported before a missing
        // password.
        if (TextUtils.isEmpty(req.password)) {
            mView.onPropertyTransferOutFailed(7, "请填写资金密码");
            return true;
        }

        return false;
    }
}
