/*
 * Holds a traded product's name and its list of banner slides.
 */
package com.mivano.module_baibeibase.model;

import java.util.List;

/**
 * 交易商品
 */

public class ResTradeProductOtherInfoModel {

    public List<ResTradeBannerModel> productSlideVoList;
    public String productName;
}
