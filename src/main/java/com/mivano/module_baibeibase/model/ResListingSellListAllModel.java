/*
 * A product's open sell listings, together with its name and trade number.
 */
package com.mivano.module_baibeibase.model;

import java.util.List;

public class ResListingSellListAllModel {
    /**
     * 挂售
     */
    public List<ResTradeListingItemModel> listVoList;
    public String productName;
    public String productTradeNo;

}
