/*
 * Runs the screen where receipts are drawn for a voucher cost plus a handling fee. start loads the
 * fee info, and the success callback caches it in mModel and refreshes the tip. calcIntegral shows
 * the total and the fee, preSubmit validates the count and shows a confirmation dialog, and submit
 * sends the count and posts two EventBus events. Costs come from getWrByCount, which adds getFee's
 * floored fee to count times exchangeRate. While mModel is null, the tip is "--" and costs are 0.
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
import com.mivano.module_baibeibase.model.ResWrExchangeFeeInfoModel;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.UpdateUserInfoIntefaceEvent;
import com.mivano.module_baibeibase_biz.event.WrExchangeSuccessEvent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class WrExchangePresenterImpl extends BasePresenter<WrExchangeContract.View> implements WrExchangeContract.Presenter {

    protected IUserApi mUserApi = BramerelApi.getInstance().getUserApi();


    public WrExchangePresenterImpl(WrExchangeContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getWrExchangeFeeInfo();
    }

    @Override
    public void getWrExchangeFeeInfo() {
        BramerelApiDefaultObserver<ResWrExchangeFeeInfoModel, WrExchangeContract.View> observer = new BramerelApiDefaultObserver<ResWrExchangeFeeInfoModel, WrExchangeContract.View>(mView) {

            @Override
            protected void onError(@NonNull WrExchangeContract.View view, String message) {
                mView.onGetWrExchangeFeeInfoFailed(message);
            }

            @Override
            protected void accept(@NonNull WrExchangeContract.View view, ResWrExchangeFeeInfoModel model) {
                // The model is cached before the refresh because calcIntegral shows "--" while
                // mModel is null.
                mModel = model;
                mView.onGetWrExchangeFeeInfoSuccess(model);
                // With a null count, the tip shows the server's exchangeRateMessage.
                calcIntegral(null);
            }
        };

        createObservable(mUserApi.getWrExchangeFeeInfo()).subscribe(observer);
    }


    ResWrExchangeFeeInfoModel mModel;

    @Override
    public void calcIntegral(String count) {
        if (mModel == null) {
            mView.onShowTips("--");
            return;
        }
        if (TextUtils.isEmpty(count)) {
            mView.onShowTips(mModel.exchangeRateMessage);
            return;
        }

        // The total goes through FormatUtils, but the fee part is shown as a plain BigDecimal
        // string, so the two can be formatted differently.
        String integral = FormatUtils.formatAmount(getWrByCount(count, true).toPlainString());
        String fee = getFee(count).toPlainString();
        mView.onShowTips(String.format("总消耗：%s红木券(含手续费%s红木券)", integral, fee));

    }


    @Override
    public void preSubmit() {
        String count = mView.getCount();

        if (TextUtils.isEmpty(count)) {
            mView.onSubmitFailed("请输入提取仓单的数量");
            return;
        }
        try {
            // The value is parsed only to reject non-numeric input; getWrByCount parses it again.
            new BigDecimal(count);
        } catch (NumberFormatException e) {
            mView.onSubmitFailed("请输入提取仓单的数量");
            return;
        }

        BigDecimal wr = getWrByCount(count, true);
        mView.onShowSubmitDialog(String.format("消耗%s红木券提取%s张仓单",
                wr.toPlainString(),
                FormatUtils.formatAmount(count))
        );

    }


    @Override
    public void submit() {

        BramerelApiDefaultObserver<Empty, WrExchangeContract.View> observer = new BramerelApiDefaultObserver<Empty, WrExchangeContract.View>(mView) {

            @Override
            protected void onError(@NonNull WrExchangeContract.View view, String message) {
                mView.onSubmitFailed(message);
            }

            @Override
            protected void accept(@NonNull WrExchangeContract.View view, Empty tResp) {
                EventBus.getDefault().post(new UpdateUserInfoIntefaceEvent());
                EventBus.getDefault().post(new WrExchangeSuccessEvent());
                mView.onSubmitSuccess();
            }
        };

        createObservable(mUserApi.wrExchangeSubmit(mView.getCount())).subscribe(observer);
    }


    /**
     * Both calls shown pass withFee as true. An unparseable count throws before anything is
     * assigned, so the result stays 0. The fee is added only after the base product succeeds.
     */
    private BigDecimal getWrByCount(String count, boolean withFee) {
        BigDecimal integral = new BigDecimal("0");

        if (mModel == null) return integral;

        try {
            integral = BigDecimalUtil.multiply(new BigDecimal(count), new BigDecimal(mModel.exchangeRate));
            if (withFee) {
                integral = BigDecimalUtil.add(integral, getFee(count));
            }
        } catch (Exception e) {
            // 输入无法解析时保留已算出的值
        }

        // Example: a count of 10 at exchangeRate 5 gives 50, and adding getFee's result of 1
        // (traced below) gives 51.
        return integral;
    }

    private BigDecimal getFee(String count) {
        BigDecimal integral = new BigDecimal("0");

        BigDecimal lowRates = new BigDecimal("0");

        if (mModel == null) return integral;

        try {
            // min is parsed first, so a bad min aborts the try and leaves both the fee and the
            // floor at 0. A bad count after that leaves the fee at 0, which the floor then raises
            // to min.
            lowRates = new BigDecimal(mModel.min);

            // The fee is count times serviceCharge times exchangeRate; for example, 10 times 0.01
            // times 5 gives 0.5.
            integral = BigDecimalUtil.multiply(new BigDecimal(count), new BigDecimal(mModel.serviceCharge));
            integral = BigDecimalUtil.multiply(integral, new BigDecimal(mModel.exchangeRate));
        } catch (Exception e) {
            // 输入无法解析时保留已算出的值
        }

        // 手续费不低于最小值
        integral = integral.compareTo(lowRates) < 1 ? lowRates : integral;

        // compareTo(lowRates) < 1 means the fee is at or below the floor, so a fee equal to min is
        // also replaced by min. The 0.5 above with a min of 1 becomes 1.
        return integral;
    }

}
