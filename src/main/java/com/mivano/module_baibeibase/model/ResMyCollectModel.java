/*
 * Item in the user's collection list, with shelf type, price and integral bonus. Its helpers turn
 * the shelf type into display flags and formatted text.
 */
package com.mivano.module_baibeibase.model;

import java.math.BigDecimal;

public class ResMyCollectModel {

    /**
     * 货架商品类型send_integral：共享藏品（送积分）free：免费藏品
     */
    public String shelfType;
    public String sendIntegral;
    public String sourceText;
    public String id;
    /**
     * 商品名字
     */
    public String productName;
    /**
     * 商品图标
     */
    public String productImg;
    /**
     * 价格
     */
    public String productPrice;
    public String source;
    public String shelfId;
    public boolean isSel = false;

    public boolean showSendIntegral() {
        boolean result;
        try {
            // compareTo returns -1, 0 or 1, so >= 1 means strictly above zero: "5" passes, while
            // "0" and "-2" do not. A null or non-numeric sendIntegral throws and gives false.
            result = new BigDecimal(sendIntegral).compareTo(new BigDecimal("0")) >= 1;
        } catch (Exception e) {
            result = false;
        }

        return isSendIntegral() && result;
    }

    public boolean isSendIntegral() {
        return "send_integral".equals(shelfType);
    }

    public String getFlagStr() {
        if ("send_integral".equals(shelfType)) {
            return String.format("赠%s积分", sendIntegral);
        } else
            return "--";
    }

    public String getPriceWithUnit() {
        // A send_integral item formats a price of 12 as "￥12"; any other shelfType, null included,
        // formats it as "12积分".
        String format = "send_integral".equals(shelfType) ? "￥%s" : "%s积分";
        return String.format(format, productPrice);
    }
}
