package com.bramerel.basic;

import android.content.Context;

/**
 * 发送短信验证码的View回调
 */
public interface ISendSmsView {
    Context getContext();

    /**
     * 验证码发送成功
     */
    void onSmsSuccess();

    /**
     * 验证码发送失败
     */
    void onSmsFailed(String msg);

    /**
     * 倒计时
     *
     * @param second 剩余秒数
     * @param text   显示的文本，如 "59S"
     */
    void onSmsCountDown(int second, String text);

    /**
     * 倒计时结束
     */
    void onSmsCountDownFinish();
}
