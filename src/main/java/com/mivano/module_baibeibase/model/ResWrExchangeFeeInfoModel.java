/*
 * Holds exchange details between wallets: rate, minimum, service charge and messages, all as
 * strings.
 */
package com.mivano.module_baibeibase.model;

/**
 * 钱包之间兑换信息
 */

public class ResWrExchangeFeeInfoModel {
    public String chargeMessage;
    public String exchangeRate;
    public String exchangeRateMessage;
    public String min;
    public String serviceCharge;
    public String timeMessage;
}
