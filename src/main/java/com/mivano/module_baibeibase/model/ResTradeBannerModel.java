/*
 * Holds a trade banner image and its link, with Gson accepting two JSON names for the image URL.
 */
package com.mivano.module_baibeibase.model;

import com.google.gson.annotations.SerializedName;

/**
 * 交易信息图片
 */

public class ResTradeBannerModel {

    /**
     * Filled from either "url" or "tradePic" in the JSON.
     */
    @SerializedName(value = "url", alternate = {"tradePic"})
    public String url;
    public String tradeUrl;
    public String productTradeNo;

    public ResTradeBannerModel(){}

    /**
     * Stores the second argument in productTradeNo and leaves tradeUrl null.
     */
    public ResTradeBannerModel(String url, String tradeName){
        this.url = url;
        this.productTradeNo = tradeName;
    }
}
