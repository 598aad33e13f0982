/*
 * An empty marker type with no payload, only its class identity.
 */
package com.mivano.module_baibeibase.event;

/**
 * 微信支付成功
 */
public class WeChatPaySuccessEvent {

    public WeChatPaySuccessEvent() {
    }

}
