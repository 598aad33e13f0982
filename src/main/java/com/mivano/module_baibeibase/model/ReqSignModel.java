/*
 * Signing request whose helpers interpret the type and cardType codes.
 */
package com.mivano.module_baibeibase.model;

public class ReqSignModel {
    public String type = "1"; // 类型：默认 1 个人，2 企业
    public String id; // 证件id
    public String cardType; // 证件类型 1 组织机构代码证，企业提交的标识
    public String name;
    public String mobile;
    public String bankAccount; // 银行账号
    public String pwd;
    public String linkman;

    public boolean isCorporation() {
        return "2".equals(type);
    }
    public boolean isOrgCode() {
        return "1".equals(cardType);
    }

    /**
     * Maps type to the request word: "1" gives personal, "2" gives enterprise, and any other
     * value, null included, gives an empty string.
     */
    public String getSignTypeReq() {
        if ("1".equals(type)) {
            return "personal";
        } else if("2".equals(type)){
            return "enterprise";
        }
        return "";
    }
}
