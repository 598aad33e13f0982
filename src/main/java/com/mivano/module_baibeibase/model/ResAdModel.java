/*
 * A plain holder of public string fields with no behaviour of its own.
 */
package com.mivano.module_baibeibase.model;

/**
 * 广告/轮播图片，也用作商品详情的图片（productPicList）
 */
public class ResAdModel {
    public String id;
    /**
     * 图片路径
     */
    public String imgUrl;
    /**
     * 点击跳转的网址
     */
    public String url;
    public String title;
}
