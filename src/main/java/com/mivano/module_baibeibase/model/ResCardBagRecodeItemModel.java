package com.mivano.module_baibeibase.model;

/**
 * 卡券使用记录的一条
 */
public class ResCardBagRecodeItemModel {
    /**
     * 订单号
     */
    public String ordernum;
    /**
     * 金额：正数为收入，负数为支出
     */
    public double money;
    /**
     * 使用后余额
     */
    public String balance;
    /**
     * 时间
     */
    public String createdate;
}
