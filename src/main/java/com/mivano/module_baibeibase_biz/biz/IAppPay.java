/*
 * Declares a single no-argument pay action for app payment implementations.
 */
package com.mivano.module_baibeibase_biz.biz;

/**
 * App支付功能接口
 */

public interface IAppPay {

    void pay();
}
