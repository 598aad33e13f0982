/*
 * Holds the fee settings for a transfer: tips, whether a fee is charged, fee limits and
 * proportion.
 */
package com.mivano.module_baibeibase.model;

/**
 * 交易所转增费用信息
 */

public class ResTokenGiveFeeInfoModel {

    public String feeTips;
    public String collect; // 是否收取手续费 0：否 1：收
    public String maxHandlingFee;
    public String minHandlingFee;
    public String collectProportion;

    public boolean hasFee() {
        // Only "1" means a fee is charged; null or any other value gives false.
        return "1".equals(collect);
    }
}
