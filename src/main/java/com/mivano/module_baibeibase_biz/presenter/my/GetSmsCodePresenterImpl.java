/*
 * Sends an SMS verification code and runs a countdown for the view. sendSMSCode validates the
 * phone, sets mIsSend, restarts mSMSCountDownTimer and fires the request chosen by
 * getApiByUrlType. mIsSend marks a send in progress. A failed request clears it and cancels the
 * timer. cancelSmsCode and destroy check it before finishing the timer and cancelling the pending
 * request.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ISMSApi;
import com.mivano.module_baibeibase.ui.widget.XSMSCountDownTimer;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;
import com.mivano.module_base.utils.Logger;

import io.reactivex.Observable;

public class GetSmsCodePresenterImpl extends BasePresenter<GetSmsCodeContract.View> implements GetSmsCodeContract.Presenter {

    protected XSMSCountDownTimer mSMSCountDownTimer = new XSMSCountDownTimer();
    private ISMSApi mSMSApi;
    /**
     * Becomes true when a send starts and false on failure or cancel; it stays true after a
     * successful send.
     */
    private boolean mIsSend;

    public GetSmsCodePresenterImpl(GetSmsCodeContract.View view) {
        super(view);
        mSMSApi = getApiProvider().getSMSApi();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The timer is cancelled first. cancelSmsCode then finishes it and cancels the request
        // only if a send is still marked.
        mSMSCountDownTimer.cancel();
        cancelSmsCode();
    }

    @Override
    public void sendSMSCode() {

        if (!UserCheckerUtils.checkMobileIsValidV2(mView.getPhone())){
            return;
        }

        // The flag and countdown are set before the request returns, so the countdown runs while
        // the request is in flight.
        mIsSend = true;
        // cancel is called before start, so each send begins the countdown again.
        mSMSCountDownTimer.cancel();
        mSMSCountDownTimer.start(mView);
        createObservable(getApiByUrlType())
                .subscribe(new BramerelApiDefaultObserver<Empty, GetSmsCodeContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull GetSmsCodeContract.View view, String msg) {
                        Logger.e("发送验证码失败 msg = " + msg);
                        // On failure the flag and timer are reset, so a later cancelSmsCode finds
                        // nothing to do.
                        mIsSend = false;
                        mSMSCountDownTimer.cancel();
                        view.onSmsFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull GetSmsCodeContract.View view, Empty empty) {
                        Logger.i("发送验证码成功");
                        Toast.makeText(mContext, "获取验证码成功", Toast.LENGTH_SHORT).show();
                        view.onSmsSuccess();
                    }
                });
    }

    private Observable<Empty> getApiByUrlType(){
        Observable<Empty> empty;
        // Only "change_mobile" uses sendSMSChangeMobile; "normal", any other value, or null uses
        // sendSMS. Both get the phone and the SMS type.
        if (TYPE_CHANGE_MOBILE.equals(mView.getUrlType())){
            empty = mSMSApi.sendSMSChangeMobile(mView.getPhone(), mView.getSendSmsType());
        }else {
            empty = mSMSApi.sendSMS(mView.getPhone(), mView.getSendSmsType());
        }
        return empty;
    }



    @Override
    public void cancelSmsCode() {
        // Does nothing unless a send is marked. After the first call clears the flag, repeated
        // calls skip finish and cancelRequest.
        if (mIsSend){
            mSMSCountDownTimer.finish();
            mIsSend = false;
            cancelRequest();
        }
    }
}
