/*
 * Copies shelfId and skuId from a ResProductModel at construction; later reassignments on the
 * product are not reflected.
 */
package com.mivano.module_baibeibase.model;

/**
 * 订单校验实体
 */
public class ReqSubmitOrderCheckModel {

    public String shelfId;
    public String skuId;

    public ReqSubmitOrderCheckModel(ResProductModel model) {
        this.shelfId = model.shelfId;
        this.skuId = model.skuId;
    }
}
