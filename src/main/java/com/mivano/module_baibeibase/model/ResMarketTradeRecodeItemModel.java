/*
 * One market trade record: count, price, product trade number and creation time, all as strings.
 */
package com.mivano.module_baibeibase.model;

public class ResMarketTradeRecodeItemModel {

    public String count;
    /**
     * 价格
     */
    public String price;
    public String productTradeNo;
    public String createTime;

}
