/*
 * Holds the access token, customer number and mobile number of a session. Each is a private string
 * with a getter and a setter, and each stays null until it is set.
 */
package com.mivano.module_baibeibase.model;

/**
 * 登录凭证：login、mobileLogin、register 返回，保存在 SessionManager 中。
 * accessToken 放在每个请求的 accessToken 字段里。
 */
public class TokenInfo {

    private String accessToken; // 访问令牌
    private String customerNo; // 会员编号
    private String mobile; // 手机号

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
