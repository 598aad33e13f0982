/*
 * One key/value row of order detail text, tagged with a section id and an optional copy action.
 */
package com.mivano.module_baibeibase.model;

public class OrderDetialInfoItemModel {
    public static final int ID_NORMAL = 0;
    // 订单提交信息
    public static final int ID_ORDER_SUBMIT_INFO = 1;
    // 订单详情支付信息
    public static final int ID_ORDER_DETAIL_PAYMENT_INFO = 2;
    // 售后详情信息
    public static final int ID_AFTER_SALE_DETAIL_INFO = 3;


    public String key;
    public String value;
    public int id;
    // 是否有复制功能
    public boolean hasCopy;

    /**
     * Stays -1 unless a caller assigns it; no constructor sets it.
     */
    public int colorValue = -1;

    /**
     * Every constructor funnels into the four-argument one, which fills id with ID_NORMAL and
     * hasCopy with false when they are not given.
     */
    public OrderDetialInfoItemModel(String key, String value) {
        this(key, value, false);
    }

    public OrderDetialInfoItemModel(String key, String value, boolean hasCopy) {
        this(ID_NORMAL, key, value, hasCopy);
    }

    public OrderDetialInfoItemModel(int id,String key, String value) {
        this(id, key, value, false);
    }

    public OrderDetialInfoItemModel(int id, String key, String value, boolean hasCopy) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.hasCopy = hasCopy;
    }
}
