/*
 * Serializes a Retrofit @Body argument to a JSON string through the TypeAdapter the converter
 * factory passes in, then wraps that string in a JsonBody to make the request body.
 */
package com.syritix.guess.sdk.converter;

import com.bramerel.sdk.JsonBody;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * {@code @Body} 参数转成 JSON 请求体（请求拦截器随后把它放进签名的请求信封里）。
 */
final class ApiRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private final TypeAdapter<T> mAdapter;

    ApiRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        mAdapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return new JsonBody(mAdapter.toJson(value));
    }
}
