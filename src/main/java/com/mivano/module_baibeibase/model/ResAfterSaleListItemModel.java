/*
 * One row of the after-sale list.
 */
package com.mivano.module_baibeibase.model;

public class ResAfterSaleListItemModel {

    public String orderItemNo;
    public String name;
    public String type;
    public String typeRemark;
    public String quantity;
    public String skuProperty;
    public String image;

    /**
     * Only type "refund" maps to the refund route key; every other type, null included, maps to
     * the exchange key.
     */
    public String getLocalRouteByType(){
        if ("refund".equals(type)){
            return "type_after_sale_refund";
        } else {
            return "type_after_sale_exchange";
        }
    }

}
