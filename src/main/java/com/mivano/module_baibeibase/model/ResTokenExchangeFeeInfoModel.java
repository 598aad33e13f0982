/*
 * Holds the exchange rate and message for an exchange fee query.
 */
package com.mivano.module_baibeibase.model;

/**
 * 交易所兑换费用信息
 */

public class ResTokenExchangeFeeInfoModel {

    public String exchangeRate;
    public String message;
}
