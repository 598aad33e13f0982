/*
 * Retrofit endpoints behind the home and category screens: banners for a member, the home content
 * block, first- and second-level categories, products in a category, and a product group list.
 * Every call is a POST, and those taking arguments are form-encoded. Each list result except
 * getHomeMallListV2 carries a GsonPath annotation naming a response field.
 */
package com.mivano.module_baibeibase.http.api;

import com.bramerel.sdk.GsonPath;
import com.mivano.module_baibeibase.model.ResAdModel;
import com.mivano.module_baibeibase.model.ResCategoryItemOneModel;
import com.mivano.module_baibeibase.model.ResCategoryItemTwoModel;
import com.mivano.module_baibeibase.model.ResHomeModel;
import com.mivano.module_baibeibase.model.ResProductModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IHomeApi {
    /**
     * GsonPath here names images rather than list, unlike the other list endpoints.
     */
    @FormUrlEncoded
    @POST("api/banner/memberBanner")
    @GsonPath(dataFiled = "images", object2List = true)
    Observable<List<ResAdModel>> getBanner(
            @Field("memberNo") String memberNo
    );

    @POST("api/content/index")
    Observable<ResHomeModel> getHomeMall();

    @GsonPath(dataFiled = "list", object2List = true)
    @POST("api/product/category/firstCategorys")
    Observable<List<ResCategoryItemOneModel>> getCategoryOneList();

    /**
     * pageSize, page and id are all strings the caller formats.
     */
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("api/product/category/nextCategorys")
    Observable<List<ResCategoryItemTwoModel>> getCategoryTwoList(
            @Field("pageSize") String pageSize,
            @Field("page") String page,
            @Field("id") String id);

    /**
     * Same path as IMallApi.getProductList, with the same field order, but the items are declared
     * as ResCategoryItemTwoModel rather than ResProductModel.
     */
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("api/product/category/indexCategoryProducts")
    Observable<List<ResCategoryItemTwoModel>> getProductList(
            @Field("id") String id,
            @Field("pageSize") String pageSize,
            @Field("page") String page
    );

    /**
     * Unlike the other list calls in this interface, it carries no GsonPath annotation.
     */
    @FormUrlEncoded
    @POST("api/product/groupProduct/indexProductList")
    Observable<List<ResProductModel>> getHomeMallListV2(
            @Field("groupId") String groupId,
            @Field("viewCount") String viewCount);
}
