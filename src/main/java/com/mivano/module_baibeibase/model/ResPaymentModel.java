/*
 * Describes one payment channel with a mutable default flag, so the selection can be changed on
 * the client through setDefault and read back through isSel.
 */
package com.mivano.module_baibeibase.model;

/**
 * 支付方式
 */

public class ResPaymentModel {

    public String channelId;
    public String channelName;
    public String channelImage;
    public boolean isDefault;

    /**
     * Returns the same flag that setDefault writes.
     */
    public boolean isSel() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Exact string match on channelId; a null channelId returns false.
     */
    public boolean isWeChatPay() {
        return "wx001".equals(channelId);
    }
}
