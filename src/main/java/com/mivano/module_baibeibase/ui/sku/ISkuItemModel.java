/*
 * A SKU: its id plus its option values joined by the delimiter.
 */
package com.mivano.module_baibeibase.ui.sku;

public interface ISkuItemModel {
    String getCondition();

    String getDelimiter();

    String getSkuId();
}
