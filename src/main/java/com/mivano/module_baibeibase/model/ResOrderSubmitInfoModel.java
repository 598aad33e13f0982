/*
 * Holds the order-submission data for a payment: balance, delivery contact and address, freight
 * amount, and a list of key/value pay entries.
 */
package com.mivano.module_baibeibase.model;

import java.util.List;

/**
 * 代付
 */

public class ResOrderSubmitInfoModel {

    public String mallBalance;
    public String receivingName;
    public String receivingMobile;
    public String detailsAddress;
    public String freightAmount;
    public String addressId;
    public List<CommonKeyValuePairModel> payList;
}
