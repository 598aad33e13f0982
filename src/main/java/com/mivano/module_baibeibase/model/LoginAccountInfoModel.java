/*
 * Holds an account name and its password as public strings; the no-argument constructor leaves
 * both null.
 */
package com.mivano.module_baibeibase.model;

/**
 * 登录过的账号（账号历史下拉）
 */
public class LoginAccountInfoModel {
    public String account;
    public String pwd;

    public LoginAccountInfoModel() {
    }

    public LoginAccountInfoModel(String account, String pwd) {
        this.account = account;
        this.pwd = pwd;
    }
}
