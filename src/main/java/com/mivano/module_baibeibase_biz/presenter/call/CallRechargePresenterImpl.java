/*
 * Tops up a mobile number through the call API, using a card number and card password. start()
 * runs the recharge at once, so the view's getters must already hold their values when the
 * presenter starts. The three inputs are checked in order, and the first failure stops the call. A
 * request that passes shows a loading indicator and hides it in doFinally. On success it posts a
 * CallRechargeSuccessEvent and then notifies the view.
 */
package com.mivano.module_baibeibase_biz.presenter.call;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ICallApi;
import com.mivano.module_baibeibase.utils.LoadingUtils;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_baibeibase_biz.event.CallRechargeSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class CallRechargePresenterImpl extends BasePresenter<CallRechargeContract.View> implements CallRechargeContract.Presenter {
    protected ICallApi mCallApi = getApiProvider().getCallApi();
    public CallRechargePresenterImpl(CallRechargeContract.View iView) {
        super(iView);
    }

    @Override
    public void start() {
        callRecharge();
    }

    @Override
    public void callRecharge() {
        String mobile = mView.getRechargeMobile();
        String cardId = mView.getCardId();
        String cardPwd = mView.getCardPwd();
        // Each check receives the message for the field it covers. A false result ends the call
        // before any loading indicator or request.
        if (!UserCheckerUtils.checkNotNull(mobile, "充值手机号不能为空！")) {
            return;
        }
        if (!UserCheckerUtils.checkNotNull(cardId, "充值卡号不能为空！")) {
            return;
        }
        if (!UserCheckerUtils.checkNotNull(cardPwd, "充值密码不能为空！")) {
            return;
        }

        // Shown only after all three checks pass, so a rejected input never leaves the indicator
        // on screen.
        LoadingUtils.form(mContext).showLoading();

        createObservable(mCallApi.callRecharge(mobile, cardId, cardPwd))
                .doFinally(() -> LoadingUtils.form(mContext).hideLoading())
                .subscribe(new BramerelApiDefaultObserver<Empty, CallRechargeContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull CallRechargeContract.View iView, String error) {
                        iView.onCallRechargeFailed(error);
                    }

                    @Override
                    protected void accept(@NonNull CallRechargeContract.View iView, Empty data) {
                        // Lets other subscribers react to a completed recharge, apart from this
                        // screen's own callback.
                        EventBus.getDefault().post(new CallRechargeSuccessEvent());
                        iView.onCallRechargeSuccess();
                    }
                });
    }
}
