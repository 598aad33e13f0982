/*
 * Drives password reset by SMS code for reset kinds chosen by the view's integer type. sendSMSCode
 * validates the phone, starts the countdown on the view and requests a code whose SMS type depends
 * on the reset type. forgetPwd validates all inputs locally and posts to the login-password or
 * property-password endpoint. mIsSend and mSMSCountDownTimer are shared between sending and
 * cancelling, and destroy stops the timer.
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
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.widget.XSMSCountDownTimer;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_baibeibase_biz.event.ResetPwdFundSuccessEvent;
import com.mivano.module_base.utils.Logger;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class ForgetPwdPresenterImpl extends BasePresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {

    private ISMSApi mSMSApi;
    protected IUserApi mUserApi;
    protected XSMSCountDownTimer mSMSCountDownTimer;
    /**
     * Set when a code is requested and cleared when that request fails or cancelSmsCode runs;
     * cancelSmsCode acts only while it is true.
     */
    private boolean mIsSend;

    public ForgetPwdPresenterImpl(ForgetPwdContract.View view) {
        super(view);
        mSMSCountDownTimer = new XSMSCountDownTimer();
        mSMSApi = getApiProvider().getSMSApi();
        mUserApi = getApiProvider().getUserApi();
    }


    @Override
    public void destroy() {
        super.destroy();
        mSMSCountDownTimer.cancel();
    }

    @Override
    public void sendSMSCode() {
        String mobile = mView.getPhone();
        if (!UserCheckerUtils.checkMobileIsValidV2(mobile)) return ;

        mIsSend = true;
        // Cancelling before start restarts the countdown for a repeated request; the countdown
        // begins before the server answers, and onError cancels it again if sending fails.
        mSMSCountDownTimer.cancel();
        mSMSCountDownTimer.start(mView);

        int type = mView.getType();
        String smsType = getSmsType(type);
        createObservable(mSMSApi.sendSMS(mobile, smsType))
                .subscribe(new BramerelApiDefaultObserver<Empty, ForgetPwdContract.View>(mView) {
                    @Override
                    protected void accept(@NonNull ForgetPwdContract.View view, Empty empty) {
                        Logger.i("发送验证码成功");
                        Toast.makeText(mContext, "获取验证码成功", Toast.LENGTH_SHORT).show();
                        view.onSmsSuccess();
                    }

                    @Override
                    protected void onError(@NonNull ForgetPwdContract.View view, String errorMsg) {
                        Logger.e("发送验证码失败 msg = " + errorMsg);
                        mIsSend = false;
                        mSMSCountDownTimer.cancel();
                        view.onSmsFailed(errorMsg);
                    }
                });
    }

    /**
     * Types 0 and 2 reset the login password; 1 and any other value go to the property-password
     * endpoint, matching getSmsType, where 0 and 2 map to "2" and everything else to "5".
     */
    private Observable<Empty> getApiForType(int type, String phone, String pwd, String pwdConfirm, String smsCode) {
        switch (type){
            case 0:
            case 2:
                return mUserApi.forgetPwdLogin(phone, pwd, pwdConfirm, smsCode);
            default:
                return mUserApi.forgetPwdProperty(phone, pwd, pwdConfirm, smsCode);
        }
    }

    @Override
    public void forgetPwd() {
        final int type = mView.getType();
        String phone = mView.getPhone();
        String smsCode = mView.getSMSCode();
        String pwd = mView.getPwd();
        String pwdConfirm = mView.getPwdSecond();

        // Checks run in the order phone, code, password, confirmation; the first failure returns
        // before any request, and only the mismatch case shows its own toast here.
        if (!UserCheckerUtils.checkMobileIsValidV2(phone)) return ;

        if (!UserCheckerUtils.checkNotNull(smsCode, "验证码不能为空")) return ;

        if (!UserCheckerUtils.checkPwdIsValidV2(pwd)) return ;

        if (!pwd.equals(pwdConfirm)) {
            Toast.makeText(mContext, "两次密码不一致！", Toast.LENGTH_SHORT).show();
            return;
        }

        createObservable(getApiForType(type, phone, pwd, pwdConfirm, smsCode))
                .subscribe(new BramerelApiDefaultObserver<Empty, ForgetPwdContract.View>(mView) {
                    @Override
                    protected void accept(@NonNull ForgetPwdContract.View view, Empty empty) {
                        // Type 1 only posts ResetPwdFundSuccessEvent, type 2 logs out and routes
                        // to login with the type-2 reset path, and type 0 does neither;
                        // onResetPwdSuccess runs in every case.
                        if (1 == type){
                            //重置资金密码成功
                            EventBus.getDefault().post(new ResetPwdFundSuccessEvent());
                        } else if (2 == type){
                            //重置登录密码成功
                            LoginUtils.logout();
                            AppRouter.routeToLogin(view.getContext(), "/login/forget_pwd?type=2");
                        }
                        view.onResetPwdSuccess();
                    }

                    @Override
                    protected void onError(@NonNull ForgetPwdContract.View view, String msg) {
                        view.onResetPwdFailed(msg);
                    }
                });
    }

    @Override
    public void cancelSmsCode() {
        // Has no effect unless a code was requested and that request has not failed; otherwise it
        // finishes the countdown, clears the flag and calls cancelRequest from BasePresenter.
        if (mIsSend) {
            mSMSCountDownTimer.finish();
            mIsSend = false;
            cancelRequest();
        }
    }

    /**
     * Example: type 0 or 2 yields "2", while type 1 or 7 yields "5".
     */
    private String getSmsType(int type) {
        String smsType;
        switch (type){
            case 0:
            case 2:
                smsType = "2";
                break;
            case 1:
            default:
                smsType = "5";
                break;
        }
        return smsType;
    }

}
