/*
 * Drives the registration screen. start asks the server whether an invite code is mandatory, and
 * sendSMSCode validates the phone, starts the countdown and requests a code. register validates
 * the form, registers, then logs in with the same phone and password. The fields mIsSend and
 * mHasInviteCode carry state between these calls, and the shared countdown timer is stopped on
 * failure, on cancel and on destroy. A successful registration stores the token, posts a
 * RegisterEvent and routes to the main screen.
 */
package com.mivano.module_baibeibase_biz.presenter.login;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.event.RegisterEvent;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ISMSApi;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResRegisterAboutSwitchModel;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.widget.XSMSCountDownTimer;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_base.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public class RegisterPresenterImpl extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * One timer for the presenter's lifetime; it is cancelled before each restart in sendSMSCode
     * and again on send failure, cancel and destroy.
     */
    protected XSMSCountDownTimer mSMSCountDownTimer = new XSMSCountDownTimer();

    private ISMSApi mSMSApi;
    protected IUserApi mUserApi;

    public RegisterPresenterImpl(RegisterContract.View view) {
        super(view);
        mSMSApi = getApiProvider().getSMSApi();
        mUserApi = getApiProvider().getUserApi();
    }

    @Override
    public void start() {
        // The invite-code requirement is fetched as soon as the presenter starts, so the form can
        // adapt before the user submits.
        getInviteCode();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Base cleanup runs first, then the timer is cancelled, and cancelSmsCode also finishes it
        // and cancels requests if a send is still marked in progress.
        mSMSCountDownTimer.cancel();

        cancelSmsCode();
    }

    @Override
    public void sendSMSCode() {
        String phone = mView.getPhone();

        // An invalid number stops here, before the timer starts or any request is made.
        if (!UserCheckerUtils.checkMobileIsValidV2(phone)) {
            return;
        }

        // Set before the request so that cancelSmsCode can stop the countdown and the request
        // while the send is in flight.
        mIsSend = true;
        mSMSCountDownTimer.cancel();
        mSMSCountDownTimer.start(mView);

        Observable<Empty> observable = mSMSApi.sendSMS(phone, "1");

        createObservable(observable).subscribe(new BramerelApiDefaultObserver<Empty, RegisterContract.View>(mView) {
            @Override
            protected void onError(@NonNull RegisterContract.View view, String msg) {
                Logger.e("发送验证码失败 msg = " + msg);
                // On failure the flag and timer are reset, so a later cancelSmsCode does nothing
                // and the countdown stops at once.
                mIsSend = false;
                mSMSCountDownTimer.cancel();
                view.onSmsFailed(msg);
            }

            @Override
            protected void accept(@NonNull RegisterContract.View view, Empty empty) {
                Logger.i("发送验证码成功");
                Toast.makeText(mContext, "获取验证码成功", Toast.LENGTH_SHORT).show();
                view.onSmsSuccess();
            }
        });
    }

    /**
     * True from the start of a code request until it fails or is cancelled; a successful send
     * leaves it set.
     */
    private boolean mIsSend;
    /**
     * Written only by the invite-switch callbacks; it stays false until that response arrives, so
     * a register call made earlier skips the invite-code check.
     */
    private boolean mHasInviteCode;

    @Override
    public void register() {
        final String mobile = mView.getPhone();
        String code = mView.getSMSCode();
        String pwd = mView.getPwd();
        String pwdAgain = mView.getPwdAgain();
        // A null invite code becomes an empty string, so the API call and the later not-null check
        // receive a string.
        String inviteCode = mView.getCodeInvite() != null ? mView.getCodeInvite() : "";

        if (!UserCheckerUtils.checkMobileIsValidV2(mobile)) {
            return;
        }

        if (!UserCheckerUtils.checkNotNull(code, "验证码不能为空")) {
            return;
        }

        if (!UserCheckerUtils.checkPwdIsValidV2(pwd)) {
            return;
        }

        // The passwords are compared exactly, case and whitespace included; a mismatch shows a
        // toast and sends nothing.
        if (!pwd.equals(pwdAgain)) {
            Toast.makeText(mContext, "两次密码不一致！", Toast.LENGTH_SHORT).show();
            return;
        }

        final String finalPwd = pwd;

        // The invite code is demanded only when the server switch said it is required or when
        // fetching the switch failed.
        if (mHasInviteCode) {
            if (!UserCheckerUtils.checkNotNull(inviteCode, "邀请码不能为空")) {
                return;
            }
        }

        // Log in automatically once registration succeeds
        Observable<TokenInfo> observable = createObservable(mUserApi.register(mobile, code, inviteCode, pwd, pwdAgain))

                .flatMap(new Function<TokenInfo, ObservableSource<TokenInfo>>() {

                    @Override
                    public ObservableSource<TokenInfo> apply(TokenInfo tokenInfo) throws Exception {
                        // The login reuses the form's mobile and password; the register response
                        // token is discarded and only the login's TokenInfo reaches the
                        // subscriber. An error in either request goes to onError, so a
                        // registration that succeeds but whose login fails is reported as a
                        // registration failure.
                        return createObservable(mUserApi.login(mobile, finalPwd));
                    }
                });

        observable.subscribe(new BramerelApiDefaultObserver<TokenInfo, RegisterContract.View>(mView) {
            @Override
            protected void onError(@NonNull RegisterContract.View view, String msg) {
                mView.onRegisterFailed(msg);
            }

            @Override
            protected void accept(@NonNull RegisterContract.View view, TokenInfo tokenInfo) {
                // The token is saved before the RegisterEvent is posted and the main screen is
                // opened.
                LoginUtils.login(tokenInfo);

                EventBus.getDefault().post(new RegisterEvent());

                AppRouter.routeToMain(mContext, true);

                mView.onRegisterSuccess();
            }
        });
    }

    @Override
    public void getInviteCode() {
        Observable<ResRegisterAboutSwitchModel> observable = mUserApi.getInviteCodeSwitch();
        createObservable(observable).subscribe(new BramerelApiDefaultObserver<ResRegisterAboutSwitchModel, RegisterContract.View>(mView) {
            @Override
            protected void onError(@NonNull RegisterContract.View view, String msg) {
                // A failed switch lookup falls back to requiring the invite code.
                view.onRequiredCodeInvite();
                mHasInviteCode = true;
            }

            @Override
            protected void accept(@NonNull RegisterContract.View view, ResRegisterAboutSwitchModel model) {
                if (model.isMust()) {
                    view.onRequiredCodeInvite();
                    mHasInviteCode = true;
                } else {
                    view.onNotRequiredCodeInvite();
                    mHasInviteCode = false;
                }
            }
        });
    }

    @Override
    public void cancelSmsCode() {
        // Acts only while a send is marked in progress; since the flag is cleared here, a second
        // call in a row does nothing.
        if (mIsSend) {
            mSMSCountDownTimer.finish();
            mIsSend = false;
            cancelRequest();
        }
    }
}
