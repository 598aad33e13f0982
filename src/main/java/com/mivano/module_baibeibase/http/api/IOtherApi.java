/*
 * Retrofit endpoints for app-wide settings: configuration chosen by client and version, and the
 * trade configuration.
 */
package com.mivano.module_baibeibase.http.api;

import com.mivano.module_baibeibase.model.ResAppConfigModel;
import com.mivano.module_baibeibase.model.ResAppTradeConfigModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IOtherApi {
    @FormUrlEncoded
    @POST("api/content/configuration/versionOperator")
    Observable<ResAppConfigModel> getAppConfig(
            @Field("client") String client,
            @Field("version") String version
    );

    /**
     * Takes no fields, so it is not form-encoded and posts an empty body.
     */
    @POST("api/trade/config/get")
    Observable<ResAppTradeConfigModel> getAppTradeConfig();
}
