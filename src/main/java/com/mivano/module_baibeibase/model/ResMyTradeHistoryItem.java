/*
 * One completed trade in the user's history: count, unit and total price, direction and product
 * info.
 */
package com.mivano.module_baibeibase.model;

public class ResMyTradeHistoryItem {

    /**
     * 创建时间（格式:yyyymmddhhmmss）
     */
    public String createTime;
    /**
     * 成交单号
     */
    public String recordNo;
    /**
     * 商品交易号
     */
    public String productTradeNo;
    /**
     * 成交数量
     */
    public String count;
    /**
     * 买入或者卖出
     */
    public String resource;
    public String resourceDesc;
    /**
     * 产品名字
     */
    public String productName;

    /**
     * 成交单价
     */
    public String price;
    /**
     * 产品类型，”new_product：新品、product：普通产品“
     */
    public String type;
    /**
     * 成交总价
     */
    public String totalPrice;
    /**
     * 商品图片
     */
    public String productIcon;

    /**
     * Both "sell" and "sell_transfer" in resource count as selling; anything else, null included,
     * is treated as not a sale.
     */
    public boolean isSell() {
        return "sell".equals(resource) || "sell_transfer".equals(resource);
    }
}
