/*
 * Fills in the three builder hooks that the parent's create() chains together. The OkHttp builder
 * starts from OkHttpExtBuilder with HTTPS and a tagged debug setup, then gets the common request
 * interceptor and 240-second connect, write and read timeouts. The response interceptor is added
 * only when the client is finished. Retrofit is set up with RxJava2 call adapters, the app
 * converter factory and a base URL that each subclass provides.
 */
package com.syritix.guess.sdk;

import androidx.annotation.NonNull;

import com.syritix.guess.sdk.converter.ApiConverterFactory;
import com.syritix.guess.sdk.interceptor.CommonRequestInterceptor;
import com.syritix.guess.sdk.interceptor.CommonResponseInterceptor;
import com.squareup.okhttp3.OkHttpExtBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class AbsBaseRetrofitFactory extends AbsRetofitFactory {

    @NonNull
    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return new OkHttpExtBuilder()
            .https()
            .debug("BB-API")
            .build()
            .addInterceptor(new CommonRequestInterceptor())
            .connectTimeout(240, TimeUnit.SECONDS)
            .writeTimeout(240, TimeUnit.SECONDS)
            .readTimeout(240, TimeUnit.SECONDS);
    }

    @NonNull
    @Override
    public OkHttpClient getOkHttpClient(OkHttpClient.Builder builder) {
        // This interceptor is added after the request interceptor, so it sits further in on the
        // application chain and sees each response before the request interceptor does.
        return builder
            .addInterceptor(new CommonResponseInterceptor())
            .build();
    }

    @NonNull
    @Override
    public Retrofit.Builder getRetrofitBuilder() {
        return new Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ApiConverterFactory.create());
    }

    /**
     * Read while the Retrofit builder is made, and Retrofit rejects a null or malformed URL at
     * that point.
     */
    @NonNull
    protected abstract String getBaseUrl();

}
