/*
 * Request body for submitting an after-sale application, with every field, amounts included,
 * carried as a string.
 */
package com.mivano.module_baibeibase.model;

public class ReqAfterSaleSubmitModel {

    public String orderItemNo;
    public String type;
    public String returnReasons;
    public String photo;
    public String problemDescription;
    public String refuseMoney;
    public String refuseIntegral;

}
