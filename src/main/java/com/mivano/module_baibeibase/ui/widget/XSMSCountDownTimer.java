/*
 * Counts down an SMS resend wait and sends each tick to an ISendSmsView. When time runs out it
 * notifies the view and then releases it. Call start(view) so the view is set before ticks arrive.
 */
package com.mivano.module_baibeibase.ui.widget;

import android.os.CountDownTimer;

import com.bramerel.basic.ISendSmsView;

import java.util.Locale;

public class XSMSCountDownTimer extends CountDownTimer {
    private ISendSmsView mView;
    private boolean mIsFinish = true;

    public XSMSCountDownTimer() {
        // 120000 ms in total, ticking every 100 ms.
        this(2 * 60 * 1000, 100);
    }

    public XSMSCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void start(ISendSmsView view) {
        mView = view;
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mIsFinish = false;
        // Integer division truncates: 5300 ms gives 5, which is formatted as "05S", so about ten
        // ticks report each second.
        int seconds = (int) (millisUntilFinished / 1000);
        String s = String.format(Locale.getDefault(), "%02dS", seconds);
        mView.onSmsCountDown(seconds, s);
    }

    @Override
    public void onFinish() {
        mIsFinish = true;
        if (mView != null) {
            mView.onSmsCountDownFinish();
            mView = null;
        }
    }

    public void finish() {
        mIsFinish = true;
        // cancel() does not lead to onFinish, so the view gets no finish callback and stays
        // referenced.
        cancel();
    }

    public boolean isFinish() {
        return mIsFinish;
    }
}
