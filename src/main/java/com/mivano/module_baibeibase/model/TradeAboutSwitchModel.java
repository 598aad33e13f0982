/*
 * Holds two confirmation timestamps, one for the trade agreement and one for the buy-quantity
 * check, behind getters and setters.
 */
package com.mivano.module_baibeibase.model;

public class TradeAboutSwitchModel {

    /**
     * Defaults to 0 until the setter is called.
     */
    private long timestampTradeProtocol; // 交易协议确认时间
    /**
     * Defaults to 0 until the setter is called.
     */
    private long timestampBuyCountCheck; // 买入份数检查确认时间

    public long getTimestampTradeProtocol() {
        return timestampTradeProtocol;
    }

    public void setTimestampTradeProtocol(long timestampTradeProtocol) {
        this.timestampTradeProtocol = timestampTradeProtocol;
    }

    public long getTimestampBuyCountCheck() {
        return timestampBuyCountCheck;
    }

    public void setTimestampBuyCountCheck(long timestampBuyCountCheck) {
        this.timestampBuyCountCheck = timestampBuyCountCheck;
    }
}
