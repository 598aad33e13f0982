/*
 * Retrofit endpoints for the mall: product search, keyword suggestions, hot words, product detail,
 * the favourite check, category products and SKU options for buying. getProductDetailV2,
 * getCollectFlag and getSkuInfo each identify the product by a single shelfId.
 */
package com.mivano.module_baibeibase.http.api;

import com.bramerel.sdk.GsonPath;
import com.mivano.module_baibeibase.model.ResCollectFlagModel;
import com.mivano.module_baibeibase.model.ResProductDetailInfoModel;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.model.ResProductSkuAllModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMallApi {
    /**
     * Search and keyword suggestions post the same three fields to sibling paths; keyword results
     * come back as plain strings.
     */
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("api/product/productShelf/searchProduct")
    Observable<List<ResProductModel>> getSearchResult(
            @Field("shelfName") String shelfName,
            @Field("pageSize") String pageSize,
            @Field("page") String page
    );

    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("api/product/productShelf/shelfNameSearch")
    Observable<List<String>> getKeyWords(
            @Field("shelfName") String shelfName,
            @Field("pageSize") String pageSize,
            @Field("page") String page
    );

    /**
     * Takes no arguments, so it is not form-encoded and posts an empty body.
     */
    @GsonPath(dataFiled = "list", object2List = true)
    @POST("api/content/hotWord")
    Observable<List<String>> getHotWords();

    @FormUrlEncoded
    @POST("api/product/productShelf/productContentInfo")
    Observable<ResProductDetailInfoModel> getProductDetailV2(
            @Field("shelfId") String shelfId
    );

    /**
     * Sits under the auth/ prefix, while every other mall call here uses api/.
     */
    @FormUrlEncoded
    @POST("auth/api/product/collect/checkCollect")
    Observable<ResCollectFlagModel> getCollectFlag(
            @Field("shelfId") String shelfId
    );

    /**
     * Same path and field order as IHomeApi.getProductList, but the items are declared as
     * ResProductModel.
     */
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("api/product/category/indexCategoryProducts")
    Observable<List<ResProductModel>> getProductList(
            @Field("id") String id,
            @Field("pageSize") String pageSize,
            @Field("page") String page
    );

    /**
     * Returns the full SKU model for one shelf; IShopCartApi.addShopCart also takes a shelfId
     * together with a skuId.
     */
    @FormUrlEncoded
    @POST("api/product/productShelf/buyProducts")
    Observable<ResProductSkuAllModel> getSkuInfo(
            @Field("shelfId") String shelfId
    );
}
