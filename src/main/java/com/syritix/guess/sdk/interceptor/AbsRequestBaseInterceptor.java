/*
 * Adapts OkHttp's chain-based Interceptor to a one-step request rewrite. chain.proceed sends the
 * result of the subclass's intercept(Request), not the request that came in.
 */
package com.syritix.guess.sdk.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求拦截器基类：子类只改写请求，返回的请求交给下一个拦截器。
 */
public abstract class AbsRequestBaseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(intercept(chain.request()));
    }

    public abstract Request intercept(Request request) throws IOException;
}
