/*
 * Declares the trade endpoints as a Retrofit service interface, from which Retrofit builds the
 * implementation. Each method's POST annotation fixes a relative path, and FormUrlEncoded methods
 * send their String arguments as the named form fields. Every method returns an RxJava Observable,
 * so a request is sent only when a caller subscribes. Paged lists carry GsonPath aimed at the
 * 'list' field. Several paths are reached by more than one method, each with its own arguments or
 * result type.
 */
package com.mivano.module_baibeibase.http.api;

import com.bramerel.sdk.Empty;
import com.bramerel.sdk.GsonPath;
import com.mivano.module_baibeibase.model.ResListingSellListAllModel;
import com.mivano.module_baibeibase.model.ResMarketTradeRecodeItemModel;
import com.mivano.module_baibeibase.model.ResMyHoldOtherInfoModel;
import com.mivano.module_baibeibase.model.ResMyHoldTradeItemModel;
import com.mivano.module_baibeibase.model.ResMyTicketItemModel;
import com.mivano.module_baibeibase.model.ResMyTradeHistoryItem;
import com.mivano.module_baibeibase.model.ResTradeBannerModel;
import com.mivano.module_baibeibase.model.ResTradeHoldModel;
import com.mivano.module_baibeibase.model.ResTradeListingInfoModel;
import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.model.ResTradeProductListingInfoModel;
import com.mivano.module_baibeibase.model.ResTradeProductModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The string in each POST annotation, not the method name, decides what is requested. No path
 * starts with a slash, so Retrofit resolves each one under the base URL's path.
 */
public interface ITradeApi {


    //交易相关
    ///////////////////////////////////////////////////////////////////////////
    @POST("auth/api/trade/globalConfig")
    Observable<ResTradeBannerModel> getTradeHomeBannerList();

    /**
     * Same path as getTradeProductByCondi, but with no FormUrlEncoded annotation and no fields, so
     * the POST goes out with an empty body and no category id.
     */
    @POST("api/product/category/indexCategoryProducts")
    Observable<ResTradeProductModel> getTradeProductList();

    /**
     * Retrofit rejects a Field parameter unless its method is FormUrlEncoded, so every
     * field-taking method here carries both. A null id leaves the field out of the form.
     */
    @FormUrlEncoded
    @POST("api/product/category/indexCategoryProducts")
    Observable<ResTradeProductModel> getTradeProductByCondi(@Field("id") String id);

    /**
     * This path adds a trade segment to the plain category path. Page and pageSize are Strings, so
     * the caller formats the numbers, for example page "1" with pageSize "20".
     */
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("api/trade/product/category/indexCategoryProducts")
    Observable<List<ResTradeListingItemModel>> getListingSellList(@Field("pageSize") String pageSize, @Field("page") String page);

    @FormUrlEncoded
    @POST("auth/api/trade/listInfo")
    Observable<ResTradeListingInfoModel> getListingInfo(@Field("direction") String direction, @Field("productTradeNo") String productTradeNo);

    /**
     * All five values, anonymousFlag included, are Strings, so flags and amounts reach the server
     * exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST("auth/api/trade/list")
    Observable<Empty> tradeByListing(@Field("productTradeNo") String productTradeNo,
                                     @Field("price") String price,
                                     @Field("count") String count,
                                     @Field("direction") String direction,
                                     @Field("anonymousFlag") String anonymousFlag);

    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/trade/entrust/current")
    Observable<List<ResTradeListingItemModel>> getListingList(@Field("direction") String direction,
                                                              @Field("productTradeNo") String productTradeNo,
                                                              @Field("pageSize") String pageSize,
                                                              @Field("page") String page);

    /**
     * This is one of three methods on the myEntrustList path. It sends no paging fields and,
     * unlike getTicketList, carries no GsonPath.
     */
    @POST("auth/api/trade/entrust/myEntrustList")
    Observable<List<ResMyTicketItemModel>> getMyTicketList();

    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/trade/entrust/myEntrustList")
    Observable<List<ResTradeListingItemModel>> getTicketList(@Field("pageSize") String pageSize, @Field("page") String page);

    /**
     * Same path again, but the whole response is read into one ResListingSellListAllModel instead
     * of a list.
     */
    @POST("auth/api/trade/entrust/myEntrustList")
    Observable<ResListingSellListAllModel> getTicketListV0();

    @FormUrlEncoded
    @POST("auth/api/trade/entrust/myEntrustDetails")
    Observable<ResTradeProductListingInfoModel> getListingSellDetailInfo(@Field("entrustId") String entrustId);

    @FormUrlEncoded
    @POST("auth/api/trade/entrust/revoke")
    Observable<Empty> revokeTicket(@Field("entrustNo") String entrustNo);

    /**
     * Every entrust number travels in the single entrustNoList field; joining several numbers into
     * that string is left to the caller.
     */
    @FormUrlEncoded
    @POST("auth/api/trade/batchRevoke")
    Observable<Empty> revokeTicketV2(@Field("entrustNoList") String entrustNoList);

    @FormUrlEncoded
    @POST("auth/api/trade/delist")
    Observable<Empty> tradeByDelist(@Field("count") String count, @Field("entrustNo") String entrustNo);

    /**
     * Shares its name with the no-argument getTradeProductList, but it calls a different path and
     * yields ResTradeHoldModel items. Java picks between the two by argument count.
     */
    @FormUrlEncoded
    @POST("auth/api/trade/productList")
    Observable<List<ResTradeHoldModel>> getTradeProductList(@Field("productTradeNo") String productTradeNo, @Field("productName") String productName);

    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/trade/historyTrade/customerHistoryList")
    Observable<List<ResMyTradeHistoryItem>> getTransactionHistoryList(@Field("pageSize") String pageSize, @Field("page") String page, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Same path as getTransactionHistoryList, but it sends no startTime or endTime and parses rows
     * as ResMarketTradeRecodeItemModel.
     */
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/trade/historyTrade/customerHistoryList")
    Observable<List<ResMarketTradeRecodeItemModel>> getMarketTradeRecodeList(@Field("pageSize") String pageSize, @Field("page") String page);

    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/trade/holdPosition/getPageList")
    Observable<List<ResMyHoldTradeItemModel>> getMyHoldList(@Field("pageSize") String pageSize, @Field("page") String page);

    /**
     * Takes no fields and has no GsonPath, so it returns one model rather than a paged list.
     */
    @POST("auth/api/trade/holdPosition/getTotalMarketValue")
    Observable<ResMyHoldOtherInfoModel> getMyHoldOtherInfo();

    @POST("auth/api/trade/entrust/myHoldList")
    Observable<List<ResTradeHoldModel>> getHoldList();

    @POST("auth/api/customer/confirmSign")
    Observable<Empty> tradeProtocolSign();
}
