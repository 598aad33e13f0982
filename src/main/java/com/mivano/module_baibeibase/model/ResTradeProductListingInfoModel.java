/*
 * Holds one listed trade order's customer, entrust number, count, price and product.
 */
package com.mivano.module_baibeibase.model;

/**
 * 交易商品信息
 */

public class ResTradeProductListingInfoModel {

    public String customerNo;
    public String entrustCount; // 委托数量
    public String entrustNo;
    public String price; // 价格
    public String productName; // 名称
    public String productTradeNo;

}
