/*
 * Builds a Retrofit instance in a fixed order: the subclass's OkHttp builder is turned into a
 * client by getOkHttpClient, then attached to the subclass's Retrofit builder before that is
 * built.
 */
package com.syritix.guess.sdk;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class AbsRetofitFactory {
    @NonNull
    public abstract OkHttpClient getOkHttpClient(OkHttpClient.Builder builder);

    @NonNull
    public abstract OkHttpClient.Builder getOkHttpClientBuilder();

    @NonNull
    public abstract Retrofit.Builder getRetrofitBuilder();

    public final Retrofit create() {
        Retrofit.Builder builder = getRetrofitBuilder()
            .client(getOkHttpClient(getOkHttpClientBuilder()));
        return builder.build();
    }
}
