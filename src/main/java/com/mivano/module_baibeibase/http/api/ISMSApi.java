/*
 * Requests SMS verification codes on one path under two prefixes: api/ with a type field, and
 * auth/ with an operationType field for changing the mobile number.
 */
package com.mivano.module_baibeibase.http.api;

import com.bramerel.sdk.Empty;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISMSApi {
    @FormUrlEncoded
    @POST("api/customer/requestMobileVerificationCode")
    Observable<Empty> sendSMS(@Field("mobile") String mobile, @Field("type") String type);

    @FormUrlEncoded
    @POST("auth/api/customer/requestMobileVerificationCode")
    Observable<Empty> sendSMSChangeMobile(@Field("mobile") String mobile, @Field("operationType") String operationType);
}
