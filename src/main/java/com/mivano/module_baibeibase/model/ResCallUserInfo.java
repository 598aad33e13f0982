/*
 * Call account user data: mobile, balance and user id, all strings.
 */
package com.mivano.module_baibeibase.model;

public class ResCallUserInfo {
    public String mobile;
    public String balance;
    public String userId;
}
