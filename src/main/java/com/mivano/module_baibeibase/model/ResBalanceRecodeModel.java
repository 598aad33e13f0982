/*
 * One balance change entry: trade type, creation time and changed amount, all strings.
 */
package com.mivano.module_baibeibase.model;

public class ResBalanceRecodeModel {
    public String tradeType;
    public String createTime;
    public String changeAmount;
}
