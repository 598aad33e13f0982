/*
 * One balance entry: the kind of balance in name and its amount as a string.
 */
package com.mivano.module_baibeibase.model;

public class ResIntegralInfoModel {
    /**
     * 余额类型
     */
    public String name;
    /**
     * 余额
     */
    public String balance;
}
