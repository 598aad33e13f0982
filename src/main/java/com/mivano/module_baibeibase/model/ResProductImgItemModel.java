/*
 * Holds one product image entry, with its order (seq), hot mark and URL, as server strings.
 */
package com.mivano.module_baibeibase.model;

/**
 * 拼图
 */

public class ResProductImgItemModel {

    public String id;
    public String productId;
    public String hot;
    public String seq;
    public String imgUrl;
    public String modifyTime;
    public String createTime;
    public String flag;
}
