/*
 * Live quote update for one product: latest price, volume, turnover and change, all as strings,
 * plus a long timestamp. updateDataByPush in the minute and trade-info models copies from it.
 */
package com.mivano.module_baibeibase.model;

public class ResKLineWSPushModel {
    /**
     * 商品交易号：，
     */
    public String productTradeNo;
    /**
     * 当前价格
     */
    public String price;
    /**
     * 成交量
     */
    public String dealCount;
    /**
     * 成交额
     */
    public String dealAmount;
    /**
     * 涨跌幅
     */
    public String updown;
    /**
     * 涨跌比
     */
    public String updownRate;

    public long timestamp;

    /**
     * Debug text of all fields. An unset string prints quoted, as price='null'.
     */
    @Override
    public String toString() {
        return "ResKLineWSPushModel{" +
                "productTradeNo='" + productTradeNo + '\'' +
                ", price='" + price + '\'' +
                ", dealCount='" + dealCount + '\'' +
                ", dealAmount='" + dealAmount + '\'' +
                ", updown='" + updown + '\'' +
                ", updownRate='" + updownRate + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
