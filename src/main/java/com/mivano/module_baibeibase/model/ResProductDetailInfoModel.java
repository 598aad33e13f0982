/*
 * Groups a product's detail content, its base product model and its parameter key/value list.
 */
package com.mivano.module_baibeibase.model;

import java.util.List;

/**
 * 详情
 */

public class ResProductDetailInfoModel {

    public String content;
    public com.mivano.module_baibeibase.model.ResProductModel baseIndexProductVo;
    public List<CommonKeyValuePairModel> productParamVoList;
}
