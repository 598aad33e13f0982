/*
 * Adapts one spec group to IGroupSizeModel: the key is the group name, the value is the joined
 * options, and the delimiter is fixed at a semicolon for splitting them.
 */
package com.mivano.module_baibeibase.ui.sku;

/**
 * 规格组（multiSkuList 的一项）：propertyName 为组名，如 "颜色"；propertyValsStr 为该组全部
 * 可选值，用 ";" 连接，如 "红;蓝"。与 ResSkuItemModel.skuPropertyValsStr 用同一个分隔符。
 */
public class ResGroupSize implements IGroupSizeModel {
    public String propertyName;
    public String propertyValsStr;

    @Override
    public String getKey() {
        return propertyName;
    }

    @Override
    public String getValue() {
        return propertyValsStr;
    }

    @Override
    public String getDelimiter() {
        return ";";
    }
}
