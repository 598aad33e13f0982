/*
 * Groups a product's SKU items and its grouped size options in two lists.
 */
package com.mivano.module_baibeibase.model;

import com.mivano.module_baibeibase.ui.sku.ResGroupSize;
import com.mivano.module_baibeibase.ui.sku.ResSkuItemModel;

import java.util.List;

/**
 * 商品 规格
 */

public class ResProductSkuAllModel {

    public List<ResSkuItemModel> baseShelfVoList;
    public List<ResGroupSize> multiSkuList;
}
