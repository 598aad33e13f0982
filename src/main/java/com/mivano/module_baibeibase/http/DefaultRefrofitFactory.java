/*
 * Retrofit factory for the app API. It picks the base URL from a debug switch and adds request and
 * response interceptors to the inherited OkHttp builder; the remaining overrides keep the
 * inherited behaviour.
 */
package com.mivano.module_baibeibase.http;

import androidx.annotation.NonNull;

import com.bramerel.sdk.SdkConfig;
import com.syritix.guess.sdk.AbsBaseRetrofitFactory;
import com.mivano.module_baibeibase.http.interceptor.BramerelRequestInterceptorV2;
import com.mivano.module_baibeibase.http.interceptor.BramerelResponseInterceptorV2;
import com.mivano.module_baibeibase.ui.BramerelBaseApplication;
import com.mivano.module_base.utils.SharedPreferencesProxy;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class DefaultRefrofitFactory extends AbsBaseRetrofitFactory {
    @Override
    @NonNull
    protected String getBaseUrl() {
        // When ApiConstant.sIsApiUrlLocalDebug is true the local debug base URL is used, otherwise
        // a fixed remote host. Retrofit requires the trailing slash, and the relative paths in the
        // api interfaces resolve under it.
        return ApiConstant.sIsApiUrlLocalDebug ? ApiConstant.API_BASE_URL_LOCAL : "http://api.shop.example:19002/";
    }

    @NonNull
    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        // Reads SdkConfig again each time a builder is requested and hands it to the request
        // interceptor with the application context, so BramerelBaseApplication.sInstance must be
        // set first. Interceptors run in the order added: outgoing requests pass the request
        // interceptor first, and responses reach the response interceptor before it.
        SdkConfig sdkConfig = SharedPreferencesProxy.getInstance().create(SdkConfig.class);
        return super.getOkHttpClientBuilder()
                .addInterceptor(new BramerelRequestInterceptorV2(BramerelBaseApplication.sInstance.getApplicationContext(), sdkConfig))
                .addInterceptor(new BramerelResponseInterceptorV2());
    }

    @NonNull
    @Override
    public OkHttpClient getOkHttpClient(OkHttpClient.Builder builder) {
        return super.getOkHttpClient(builder);
    }

    @NonNull
    @Override
    public Retrofit.Builder getRetrofitBuilder() {
        return super.getRetrofitBuilder();
    }

}
