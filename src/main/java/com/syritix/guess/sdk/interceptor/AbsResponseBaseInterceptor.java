/*
 * Runs the rest of the chain with the unchanged request first. It then hands that request and the
 * resulting response to the subclass, whose return value is the response that earlier interceptors
 * and the caller receive.
 */
package com.syritix.guess.sdk.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 响应拦截器基类：请求发出后，子类拿到请求和响应，检查或替换响应。
 */
public abstract class AbsResponseBaseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        return intercept(request, response);
    }

    public abstract Response intercept(Request request, Response response) throws IOException;
}
