/*
 * Groups one card's title and number with its list of record items.
 */
package com.mivano.module_baibeibase.model;

import java.util.List;

/**
 * 卡券使用记录
 */
public class ResCardBagRecodeModel {
    public String title;
    /**
     * 卡号
     */
    public String cardNum;
    public List<ResCardBagRecodeItemModel> list;
}
