/*
 * One row of the order list: number, time, amount, status, product count and products, with
 * payment options held as key/value pairs.
 */
package com.mivano.module_baibeibase.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResOrderListItemModel {

    /**
     * 时间
     */
    public String createTime;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 支付方式
     */
    public List<ResPayType> payList;
    /**
     * 实付金额
     */
    @SerializedName(value = "actualAmount", alternate = {"payAmount"})
    public String actualAmount;
    /**
     * 订单状态
     */
    public String status;
    /**
     * 显示文字
     */
    public String statusText;
    /**
     * 商品总数
     */
    public String productCount;

    /**
     * 订单来源类型，默认-1
     */
    public int type = -1;

    /**
     * 商品集合
     */
    public List<ResProductModel> productList;

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance, as in order.new
     * ResPayType().
     */
    public class ResPayType {
        public String key;
        public String value;
    }

}
