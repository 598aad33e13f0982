/*
 * Retrofit endpoints for a calling service: initialising the caller, reading caller info,
 * recharging with a card number and password, and paging through call records.
 */
package com.mivano.module_baibeibase.http.api;

import com.bramerel.sdk.Empty;
import com.bramerel.sdk.GsonPath;
import com.mivano.module_baibeibase.model.ResCallBillRecodeItemModel;
import com.mivano.module_baibeibase.model.ResCallUserInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICallApi {

    /**
     * Takes no parameters, so it is not form-encoded, and Retrofit posts an empty body.
     */
    @POST("auth/api/public/casually/call/initUser")
    Observable<Empty> init();

    @POST("auth/api/public/casually/call/getUserInfo")
    Observable<ResCallUserInfo> callGetUserInfo();

    @FormUrlEncoded
    @POST("auth/api/public/casually/call/recharge")
    Observable<Empty> callRecharge(
            @Field("rechargeMobile") String rechargeMobile,
            @Field("cardNo") String cardNo,
            @Field("password") String password);

    /**
     * GsonPath names the response field list, with object2List set. page and the time bounds go as
     * strings the caller formats.
     */
    @GsonPath(dataFiled = "list", object2List = true)
    @FormUrlEncoded
    @POST("auth/api/public/casually/call/findCallPageList")
    Observable<List<ResCallBillRecodeItemModel>> callGetBillRecodeList(
            @Field("page") String page,
            @Field("callMobile") String callMobile,
            @Field("starTime") String starTime,
            @Field("endTime") String endTime
    );
}
