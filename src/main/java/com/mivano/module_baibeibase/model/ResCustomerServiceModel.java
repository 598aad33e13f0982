/*
 * Customer service contact card whose type decides how number is used. The helpers match type
 * against fixed strings, and both QQ variants count as QQ.
 */
package com.mivano.module_baibeibase.model;

public class ResCustomerServiceModel {
    /**
     * 客服的类型
     */
    public String type;
    /**
     * 显示的卡片名字
     */
    public String name;
    /**
     * 电话或者网址
     */
    public String number;

    public boolean isQQ() {
        return "personQQ".equals(type) || "enterpriseQQ".equals(type);
    }

    public boolean isPhone() {
        return "phone".equals(type);
    }
}
