/*
 * One call billing record: mobile, balance and call time, all strings.
 */
package com.mivano.module_baibeibase.model;

public class ResCallBillRecodeItemModel {
    public String mobile;
    public String balance;
    public String callDateTime;
}
