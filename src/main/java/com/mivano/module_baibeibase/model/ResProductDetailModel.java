/*
 * Groups a product's main model, its parameter list and its picture list.
 */
package com.mivano.module_baibeibase.model;

import java.util.List;

/**
 * 详情
 */

public class ResProductDetailModel {

    public com.mivano.module_baibeibase.model.ResProductModel productInfo;
    public List<CommonKeyValuePairModel> params;
    public List<ResAdModel> productPicList;
}
