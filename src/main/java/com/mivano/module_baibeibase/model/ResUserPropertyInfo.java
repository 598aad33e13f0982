/*
 * Holds a user's asset figures (frozen amount, holding market value, total, balance, withdrawable
 * cash) as strings.
 */
package com.mivano.module_baibeibase.model;

/**
 * 用户财产
 */

public class ResUserPropertyInfo {

    public String freezingAmount;
    public String holdMarketValue;
    public String totalAssets;
    public String balance;
    public String withdrawableCash;
}
