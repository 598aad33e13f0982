/*
 * Holds one detail image record for a product, all as server strings.
 */
package com.mivano.module_baibeibase.model;

/**
 * 详情图片
 */

public class ResProductDetialImgModel {

    public String id;
    public String productId;
    public String content;
    public String modifyTime;
    public String createTime;
    public String flag;
}
