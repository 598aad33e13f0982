/*
 * Turns two optional settings into a fresh OkHttpClient.Builder. https() swaps in a list of TLS
 * and cleartext connection specs, and debug(tag) adds a network interceptor that logs each
 * request. The setters only record fields, so they can be called in any order before build(), and
 * each build() makes a new builder from the current values.
 */
package com.squareup.okhttp3;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpClient.Builder 的扩展配置：
 * <pre>
 * new OkHttpExtBuilder().https().debug("TAG").build() // 得到 OkHttpClient.Builder，再加拦截器、超时
 * </pre>
 */
public class OkHttpExtBuilder {

    private boolean mHttps;
    private String mDebugTag;

    /**
     * 支持 https（现代及兼容的 TLS 套件），同时保留明文 http。
     */
    public OkHttpExtBuilder https() {
        mHttps = true;
        return this;
    }

    /**
     * 在 logcat 里用 tag 打印每个请求的方法、地址、状态码和耗时。
     */
    public OkHttpExtBuilder debug(String tag) {
        mDebugTag = tag;
        return this;
    }

    public OkHttpClient.Builder build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (mHttps) {
            // MODERN_TLS comes first, so OkHttp tries it before COMPATIBLE_TLS. CLEARTEXT keeps
            // plain http URLs working, which a TLS-only list would refuse.
            List<ConnectionSpec> specs = new ArrayList<>(Arrays.asList(
                    ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
            builder.connectionSpecs(specs);
        }
        // TextUtils.isEmpty is true for both null and "", so debug(null) and debug("") both leave
        // logging off.
        if (!TextUtils.isEmpty(mDebugTag)) {
            // 网络拦截器：打印的是应用拦截器改写之后真正发出的请求
            builder.addNetworkInterceptor(new LogInterceptor(mDebugTag));
        }
        return builder;
    }

    private static final class LogInterceptor implements Interceptor {
        private final String mTag;

        LogInterceptor(String tag) {
            mTag = tag;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // nanoTime is monotonic, so wall-clock changes cannot skew the timing. A gap of
            // 1,500,000 ns logs as 1ms, because toMillis truncates.
            long start = System.nanoTime();
            Log.d(mTag, "--> " + request.method() + " " + request.url());
            try {
                Response response = chain.proceed(request);
                long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                Log.d(mTag, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
                return response;
            } catch (IOException e) {
                Log.d(mTag, "<-- FAILED " + request.url() + ": " + e);
                throw e;
            }
        }
    }
}
