/*
 * One goods line in a consignment sale: price, name, image, a selection flag and a count that
 * starts at "1".
 */
package com.mivano.module_baibeibase.model;

public class ResConsignSaleProductItemModel {
    public boolean isSelNormal;
    /**
     * 商品价格
     */
    public String goodsPrice;
    /**
     * 商品名称
     */
    public String goodsName;
    /**
     * 商品数量
     */
    public String count = "1";
    /**
     * 商品图像
     */
    public String image;
}
