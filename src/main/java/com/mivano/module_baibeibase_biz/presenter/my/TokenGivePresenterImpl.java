/*
 * Runs the screen that gives an entered count to a recipient, identified by mobile and name,
 * together with a verification code. start loads the fee info, and the success callback caches it
 * in mModel and clears the tip through calcToken(null). calcToken shows the handling fee only when
 * the model exists, a count is entered and the model reports a fee. preSubmit checks the inputs in
 * order and then calls submit directly, with no confirmation dialog. On success, submit posts one
 * EventBus event.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.syritix.guess.sdk.utils.BigDecimalUtil;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResTokenGiveFeeInfoModel;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_baibeibase_biz.event.UpdateUserInfoIntefaceEvent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class TokenGivePresenterImpl extends BasePresenter<TokenGiveContract.View> implements TokenGiveContract.Presenter {

    protected IUserApi mUserApi = BramerelApi.getInstance().getUserApi();


    public TokenGivePresenterImpl(TokenGiveContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getTokenGiveFeeInfo();
    }

    @Override
    public void getTokenGiveFeeInfo() {
        BramerelApiDefaultObserver<ResTokenGiveFeeInfoModel, TokenGiveContract.View> observer = new BramerelApiDefaultObserver<ResTokenGiveFeeInfoModel, TokenGiveContract.View>(mView) {
            @Override
            protected void onError(@NonNull TokenGiveContract.View view, String message) {
                mView.onGetTokenGiveFeeInfoFailed(message);
            }

            @Override
            protected void accept(@NonNull TokenGiveContract.View view, ResTokenGiveFeeInfoModel model) {
                mModel = model;
                mView.onGetTokenGiveFeeInfoSuccess(model);
                calcToken(null);
            }
        };

        createObservable(mUserApi.getTokenGiveFeeInfo()).subscribe(observer);
    }


    ResTokenGiveFeeInfoModel mModel;

    @Override
    public void calcToken(String count) {

        // A blank tip is shown, not "--", when there is no model, no count, or hasFee() is false.
        if (mModel == null || TextUtils.isEmpty(count) || !mModel.hasFee()) {
            mView.onShowTips("");
            return;
        }

        String fee = FormatUtils.formatAmount(getFee(count).toPlainString());
        mView.onShowTips(String.format("手续费%s", fee));

    }


    @Override
    public void preSubmit() {
        String mobile = mView.getMobile();
        String name = mView.getName();
        String count = mView.getCount();
        String code = mView.getCode();

        // The mobile, name and code checks return without calling the view; only the count check
        // reports through onSubmitFailed.
        if(!UserCheckerUtils.checkMobileIsValidV2(mobile)) return;
        if(!UserCheckerUtils.checkNotNull(name, "请输入获赠人姓名")) return;
        if(!UserCheckerUtils.checkNotNull(code, "请输入验证码")) return;

        // The count is only checked for emptiness, not parsed, so non-numeric text is sent exactly
        // as typed.
        if (TextUtils.isEmpty(count)) {
            mView.onSubmitFailed("请输入赠送的红木券数量");
            return;
        }

        submit();
    }

    @Override
    public void submit() {

        // All four fields are read from the view again here rather than passed in from preSubmit.
        String mobile = mView.getMobile();
        String name = mView.getName();
        String count = mView.getCount();
        String code = mView.getCode();

        BramerelApiDefaultObserver<Empty, TokenGiveContract.View> observer = new BramerelApiDefaultObserver<Empty, TokenGiveContract.View>(mView) {

            @Override
            protected void onError(@NonNull TokenGiveContract.View view, String message) {
                mView.onSubmitFailed(message);
            }

            @Override
            protected void accept(@NonNull TokenGiveContract.View view, Empty tResp) {
                EventBus.getDefault().post(new UpdateUserInfoIntefaceEvent());
                mView.onSubmitSuccess();
            }
        };

        createObservable(mUserApi.tokenGiveSubmit(
                mobile,
                name,
                count,
                code)
        ).subscribe(observer);
    }


    private BigDecimal getFee(String count) {
        BigDecimal multiply = new BigDecimal("0");

        // Without a model, the fee is 0 and the min and max clamps below are skipped.
        if (mModel == null) return multiply;

        // An unparseable count or collectProportion leaves the base fee at 0, which the minimum
        // below can still raise.
        try {
            multiply = BigDecimalUtil.multiply(new BigDecimal(count), new BigDecimal(mModel.collectProportion));
        } catch (Exception e) {
            // 输入无法解析时按0计算
        }

        // 不低于最低手续费
        multiply = TextUtils.isEmpty(mModel.minHandlingFee) ? multiply : BigDecimalUtil.max(multiply, BigDecimalUtil.getBigDecimal(mModel.minHandlingFee, "0"));

        // 不高于最高手续费
        multiply = TextUtils.isEmpty(mModel.maxHandlingFee) ? multiply : BigDecimalUtil.min(multiply, BigDecimalUtil.getBigDecimal(mModel.maxHandlingFee, "0"));

        // The minimum is applied before the maximum, so a maxHandlingFee below minHandlingFee
        // wins. Example: a count of 100 at collectProportion 0.01 gives 1, which a minHandlingFee
        // of 2 raises to 2, and a maxHandlingFee of 5 leaves at 2.
        return multiply;
    }

}
