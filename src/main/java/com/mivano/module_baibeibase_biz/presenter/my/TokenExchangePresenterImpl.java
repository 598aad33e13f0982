/*
 * Runs the screen where an entered count is exchanged for points. start fetches the fee info, and
 * the success callback caches it in mModel and refreshes the tip. Later cost calculations read the
 * cached exchangeRate through getIntegralByCount: calcIntegral uses it for a live tip and
 * preSubmit for a confirmation dialog. submit sends the raw count to the server. Until the fee
 * info arrives, mModel is null, so tips show "--" and costs come out as 0.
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
import com.mivano.module_baibeibase.model.ResTokenExchangeFeeInfoModel;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.TokenExchangeSuccessEvent;
import com.mivano.module_baibeibase_biz.event.UpdateUserInfoIntefaceEvent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class TokenExchangePresenterImpl extends BasePresenter<TokenExchangeContract.View> implements TokenExchangeContract.Presenter {

    /**
     * The user API is fetched once, when the presenter instance is constructed.
     */
    protected IUserApi mUserApi = BramerelApi.getInstance().getUserApi();


    public TokenExchangePresenterImpl(TokenExchangeContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getTokenExchangeFeeInfo();
    }

    @Override
    public void getTokenExchangeFeeInfo() {
        BramerelApiDefaultObserver<ResTokenExchangeFeeInfoModel, TokenExchangeContract.View> observer = new BramerelApiDefaultObserver<ResTokenExchangeFeeInfoModel, TokenExchangeContract.View>(mView) {

            @Override
            protected void onError(@NonNull TokenExchangeContract.View view, String message) {
                mView.onGetTokenExchangeFeeInfoFailed(message);
            }

            @Override
            protected void accept(@NonNull TokenExchangeContract.View view, ResTokenExchangeFeeInfoModel model) {
                // The model must be cached before the tip is refreshed, because calcIntegral
                // returns early with "--" while mModel is null.
                mModel = model;
                mView.onGetTokenExchangeFeeInfoSuccess(model);
                // With a null count, the tip shows the server-supplied message instead of a cost.
                calcIntegral(null);
            }
        };

        createObservable(mUserApi.getTokenExchangeFeeInfo()).subscribe(observer);
    }


    /**
     * Only the fee-info success callback sets this field. It is null until then, and each later
     * successful fetch replaces it.
     */
    ResTokenExchangeFeeInfoModel mModel;

    @Override
    public void calcIntegral(String count) {
        if (mModel == null) {
            mView.onShowTips("--");
            return;
        }
        if (TextUtils.isEmpty(count)) {
            mView.onShowTips(mModel.message);
            return;
        }

        // For example, a count of "2" at an exchangeRate of "1.5" gives 3 points, while an
        // unparseable count gives 0 rather than an error.
        String integral = FormatUtils.formatAmount(getIntegralByCount(count).toPlainString());
        mView.onShowTips(String.format("将会消耗%s积分", integral)
        );
    }

    @Override
    public void preSubmit() {
        String count = mView.getCount();

        if (TextUtils.isEmpty(count)) {
            mView.onSubmitFailed("请输入赋能的红木券数量");
            return;
        }
        // The value is parsed here only to reject non-numeric input; getIntegralByCount parses it
        // again.
        try {
            new BigDecimal(count);
        } catch (NumberFormatException e) {
            mView.onSubmitFailed("请输入赋能的红木券数量");
            return;
        }

        // Unlike the tip, the dialog shows the point cost through toPlainString without
        // FormatUtils, while the count does go through FormatUtils.
        BigDecimal integral = getIntegralByCount(count);
        mView.onShowSubmitDialog(String.format("消耗%s积分赋能%s红木券",
                integral.toPlainString(),
                FormatUtils.formatAmount(count))
        );

    }


    @Override
    public void submit() {

        BramerelApiDefaultObserver<Empty, TokenExchangeContract.View> observer = new BramerelApiDefaultObserver<Empty, TokenExchangeContract.View>(mView) {

            @Override
            protected void onError(@NonNull TokenExchangeContract.View view, String message) {
                mView.onSubmitFailed(message);
            }

            @Override
            protected void accept(@NonNull TokenExchangeContract.View view, Empty tResp) {
                EventBus.getDefault().post(new UpdateUserInfoIntefaceEvent());
                EventBus.getDefault().post(new TokenExchangeSuccessEvent());
                mView.onSubmitSuccess();
            }
        };

        // Nothing is checked here; the count is whatever the view returns at the moment of this
        // call.
        createObservable(mUserApi.tokenExchangeSubmit(mView.getCount())).subscribe(observer);
    }

    /**
     * 根据红木券数量计算所需积分
     */
    private BigDecimal getIntegralByCount(String count) {
        BigDecimal integral = new BigDecimal("0");

        if (mModel == null) return integral;

        // Any exception, whether from parsing the count or the exchangeRate, leaves the result at
        // 0.
        try {
            integral = BigDecimalUtil.multiply(new BigDecimal(count), new BigDecimal(mModel.exchangeRate));
        } catch (Exception e) {
            // 输入无法解析时按0计算
        }

        return integral;
    }

    /**
     * 手续费，固定为0
     */
    private BigDecimal getFee(String count) {
        BigDecimal fee = new BigDecimal("0");
        return fee;
    }

}
