/*
 * Consignment sale summary: the goods listed, together with fee, amount due, deadline and total
 * price, all kept as server strings.
 */
package com.mivano.module_baibeibase.model;

import java.util.List;

public class ResConsignSaleModel {
    public List<ResConsignSaleProductItemModel> consignmentGoodsVoList;
    /**
     * 手续费
     */
    public String fee;
    /**
     * 应到账费用
     */
    public String fees;
    /**
     * 挂售截止时间
     */
    public String consignmentTime;
    /**
     * 商品总共价格
     */
    public String price;

}
