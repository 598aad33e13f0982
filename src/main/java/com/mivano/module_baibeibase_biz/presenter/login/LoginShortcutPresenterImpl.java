/*
 * Logs a user in with a phone number and an SMS code. sendSMSCode validates the phone, starts the
 * countdown and requests a code of SMS type "4". login validates phone and code, exchanges them
 * for a token, stores it, posts LoginShortcutSuccessEvent and routes to the main screen. mIsSend
 * records an outstanding code request, so cancelSmsCode and destroy can stop the countdown and
 * pending requests.
 */
package com.mivano.module_baibeibase_biz.presenter.login;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ISMSApi;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.widget.XSMSCountDownTimer;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_baibeibase_biz.event.LoginShortcutSuccessEvent;
import com.mivano.module_base.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class LoginShortcutPresenterImpl extends BasePresenter<LoginShortcutContract.View> implements LoginShortcutContract.Presenter {

    protected IUserApi mUserApi;
    protected XSMSCountDownTimer mSMSCountDownTimer;
    private ISMSApi mSMSApi;
    /**
     * Set when a code is requested and cleared on a failed send or on cancel; cancelSmsCode acts
     * only while it is true.
     */
    private boolean mIsSend;

    public LoginShortcutPresenterImpl(LoginShortcutContract.View view) {
        super(view);
        mUserApi = getApiProvider().getUserApi();
        mSMSCountDownTimer = new XSMSCountDownTimer();
        mSMSApi = getApiProvider().getSMSApi();
    }


    @Override
    public void destroy() {
        // After cancelling the timer, cancelSmsCode also finishes the countdown and calls
        // cancelRequest when a code was requested.
        super.destroy();
        mSMSCountDownTimer.cancel();
        cancelSmsCode();
    }

    @Override
    public void sendSMSCode() {
        String mobile = mView.getPhone();
        if (!UserCheckerUtils.checkMobileIsValidV2(mobile)) return ;

        mIsSend = true;
        // The countdown restarts before the request is sent, and onError cancels it if the send
        // fails.
        mSMSCountDownTimer.cancel();
        mSMSCountDownTimer.start(mView);
        createObservable(mSMSApi.sendSMS(mobile, "4"))
                .subscribe(new BramerelApiDefaultObserver<Empty, LoginShortcutContract.View>(mView) {
                    @Override
                    protected void accept(@NonNull LoginShortcutContract.View view, Empty empty) {
                        Logger.i("发送验证码成功");
                        Toast.makeText(mContext, "获取验证码成功", Toast.LENGTH_SHORT).show();
                        view.onSmsSuccess();
                    }

                    @Override
                    protected void onError(@NonNull LoginShortcutContract.View view, String errorMsg) {
                        Logger.e("发送验证码失败 msg = " + errorMsg);
                        mIsSend = false;
                        mSMSCountDownTimer.cancel();
                        view.onSmsFailed(errorMsg);
                    }
                });
    }

    @Override
    public void login() {
        String phone = mView.getPhone();
        String smsCode = mView.getCode();
        // A failed check returns before any request and before either login callback.
        if (!UserCheckerUtils.checkMobileIsValid(phone)) return ;
        if (!UserCheckerUtils.checkNotNull(smsCode, "验证码不能为空")) return ;

        createObservable(mUserApi.loginShortcut(phone, smsCode))
                .subscribe(new BramerelApiDefaultObserver<TokenInfo, LoginShortcutContract.View>(mView) {
                    @Override
                    protected void accept(@NonNull LoginShortcutContract.View view, TokenInfo tokenInfo) {
                        // The token is stored before the event is posted and before routing, so
                        // everything that reacts afterwards runs after LoginUtils.login.
                        LoginUtils.login(tokenInfo);

                        EventBus.getDefault().post(new LoginShortcutSuccessEvent());

                        AppRouter.routeToMain(mContext, true);
                        mView.onLoginSuccess();
                    }

                    @Override
                    protected void onError(@NonNull LoginShortcutContract.View view, String errorMsg) {
                        mView.onLoginFailed(errorMsg);
                    }
                });
    }

    @Override
    public void cancelSmsCode() {
        // Has no effect when no code was requested or the last send failed.
        if (mIsSend) {
            mSMSCountDownTimer.finish();
            mIsSend = false;
            cancelRequest();
        }
    }
}
