/*
 * After-sale detail response whose helpers format the price and points text according to whether
 * shelfType is "send_integral".
 */
package com.mivano.module_baibeibase.model;

public class ResAfterSaleDetailModel {

    public String orderItemNo;
    public String name;
    public String msg; // 售后原因
    public String skuproperty;
    public String image;
    public String amount;
    public String refuseMoney;
    public String refuseAccount;
    public String refuseAccountRemark;
    public String refuseIntegral;
    public String quantity;
    public String status;
    public String statusRemark;
    public String revokedTime;
    public String finishTime;
    public String successTime;
    public String doingTime;
    public String applicationTime;
    public String shelfType;
    public String sendIntegral;

    public boolean isSendIntegral() {
        return "send_integral".equals(shelfType);
    }

    // 赠送积分
    public String getFlagStr() {
        // 是否赠送积分：是则显示赠送积分数量，否则显示 --
        if ("send_integral".equals(shelfType)) {
            // E.g. sendIntegral "20" formats as 赠20积分; a null value prints as null.
            return String.format("赠%s积分", sendIntegral);
        } else {
            return "--";
        }
    }

    // 售后申请 单价（若为赠送积分则显示￥，否则显示 积分）
    public String getPriceWithUnit() {
        // Any shelfType other than "send_integral", null included, takes the points form: amount
        // "9.9" gives ￥9.9 for send_integral and 9.9积分 otherwise.
        String unit = "send_integral".equals(shelfType) ? "\uffe5%s" : "%s积分";
        return String.format(unit, amount);
    }
}
