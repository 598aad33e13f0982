/*
 * Public string fields for an email address, a postal address and bank branch details. Accessors
 * exist only for the province, the city and the area, plus a getter for the address; the bank
 * fields are read and written directly. Every field stays null until it is assigned or filled from
 * a response.
 */
package com.mivano.module_baibeibase.model;

/**
 * 开户信息：读取时由服务器预填，提交时由开户页面填写（openAccountSubmit 的参数）
 */
public class ResOpenAccountInfoModel {
    public String email;
    public String province;
    public String city;
    public String area;
    /**
     * 详细地址
     */
    public String address;
    /**
     * 支行联行号
     */
    public String bankSbuNo;
    /**
     * 支行名称
     */
    public String branchName;
    /**
     * 总行节点
     */
    public String bankTotalNode;
    /**
     * 开户银行
     */
    public String bankName;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }
}
