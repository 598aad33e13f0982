/*
 * Retrofit endpoints for market data on a tradable product keyed by productTradeNo: the quote,
 * extra pictures by type, candlestick lines for a period, and the current day's minute lines. None
 * carries a GsonPath annotation.
 */
package com.mivano.module_baibeibase.http.api;

import com.mivano.module_baibeibase.model.ResKlineItemInfoModel;
import com.mivano.module_baibeibase.model.ResKlineMinuteInfoModel;
import com.mivano.module_baibeibase.model.ResKlineTradeProductInfoModel;
import com.mivano.module_baibeibase.model.ResTradeProductOtherInfoModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMarketApi {
    @FormUrlEncoded
    @POST("api/quotation/productQuote")
    Observable<ResKlineTradeProductInfoModel> getMarketProductInfo(
            @Field("productTradeNo") String productTradeNo
    );

    /**
     * Parameter order is type, then productTradeNo.
     */
    @FormUrlEncoded
    @POST("api/trade/tradeProduct/getTradeProductPic")
    Observable<ResTradeProductOtherInfoModel> getMarketProductOtherInfo(
            @Field("type") String type,
            @Field("productTradeNo") String productTradeNo
    );

    /**
     * The Java parameter is named type but is sent as the periodType form field.
     */
    @FormUrlEncoded
    @POST("api/quotation/kLine")
    Observable<List<ResKlineItemInfoModel>> getMarketKlineInfoList(
            @Field("productTradeNo") String productTradeNo,
            @Field("periodType") String type
    );

    @FormUrlEncoded
    @POST("api/quotation/currentDayAllMinuteKLine")
    Observable<List<ResKlineMinuteInfoModel>> getMarketMinuteInfoList(
            @Field("productTradeNo") String productTradeNo
    );
}
