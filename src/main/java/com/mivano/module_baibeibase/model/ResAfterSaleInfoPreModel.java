/*
 * After-sale data response with the detail model's string fields minus refuseAccountRemark,
 * shelfType and sendIntegral, and with none of its formatting helpers.
 */
package com.mivano.module_baibeibase.model;

public class ResAfterSaleInfoPreModel {

    public String orderItemNo;
    public String name;
    public String msg; // 售后原因
    public String skuproperty;
    public String image;
    public String amount;
    public String refuseMoney;
    public String refuseAccount;
    public String refuseIntegral;
    public String quantity;
    public String status;
    public String statusRemark;
    public String revokedTime;
    public String finishTime;
    public String successTime;
    public String doingTime;
    public String applicationTime;
}
