package com.mivano.module_baibeibase.model;

public class ResKLineDealDetailModel {
    /**
     * 成交内容的名字
     */
    public String name;
    /**
     * 成交的数量
     */
    public String count;
    /**
     * 成交的时间 带有 ： 冒号的类似于02:03:05
     */
    public String time;
    /**
     * 成交的价格
     */
    public String price;
}
