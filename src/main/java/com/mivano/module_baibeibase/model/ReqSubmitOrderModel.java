/*
 * Order request built from a product's shelfId, skuId and count.
 */
package com.mivano.module_baibeibase.model;

/**
 * 提交订单实体类
 */
public class ReqSubmitOrderModel {

    public String shelfId;
    public String skuId;
    public String num;

    public ReqSubmitOrderModel(ResProductModel model) {
        this.shelfId = model.shelfId;
        this.skuId = model.skuId;
        // The product's count field becomes num in the request.
        this.num = model.count;
    }
}
