/*
 * Totals for the user's holdings: overall profit and loss as a float and total market value as a
 * string.
 */
package com.mivano.module_baibeibase.model;

public class ResMyHoldOtherInfoModel {

    /**
     * 持仓总盈亏
     */
    public float totalProfitAndLoss;
    /**
     * 持仓总市值
     */
    public String totalMarketValue;


}
