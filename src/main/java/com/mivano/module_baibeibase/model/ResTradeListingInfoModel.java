/*
 * Holds listing info for a traded product. It tells whether the price change is a drop, and takes
 * updated price data from a push model.
 */
package com.mivano.module_baibeibase.model;

import android.text.TextUtils;

/**
 *
 * 商品上架信息
 */

public class ResTradeListingInfoModel {

    public String productTradeNo;
    public String fallLimitPrice;
    public String increaseLimitPrice;
    public String latestPrice;
    public String increaseRate;
    public String productName;
    public String count;

    public boolean isDrop(){
        // A drop means the rate text starts with "-". For example "-1.25" is a drop, while "0.8",
        // "" and null are not.
        return !TextUtils.isEmpty(increaseRate) && increaseRate.startsWith("-");
    }

    /**
     * Overwrites only latestPrice and increaseRate; a null pushModel throws NullPointerException.
     */
    public void updateDataByWSPush(ResKLineWSPushModel pushModel){
        latestPrice = pushModel.price;
        increaseRate = pushModel.updownRate;
    }
}
