/*
 * Represents one held trade position and implements IPopWindowCodeModel, exposing the trade code
 * through getName.
 */
package com.mivano.module_baibeibase.model;

/**
 * 交易持仓
 */

public class ResTradeHoldModel implements IPopWindowCodeModel{

    public String maxSellNum;
    public String productImg;
    public String issuePrice;
    public String id;
    public String productName;
    public String productTradeNo;

    public ResTradeHoldModel(){}
    /**
     * Sets only productName; every other field stays null.
     */
    public ResTradeHoldModel(String productName){
        this.productName = productName;
    }
    @Override
    public String getName() {
        return productTradeNo;
    }
}
