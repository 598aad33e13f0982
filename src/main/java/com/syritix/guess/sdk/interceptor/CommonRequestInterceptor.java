/*
 * Returns each request as it came in, so adding it to a chain changes nothing that is sent.
 */
package com.syritix.guess.sdk.interceptor;

import java.io.IOException;

import okhttp3.Request;

/**
 * 公共请求拦截器。SDK 层不改写请求：参数、设备号、token 和签名都由应用自己的请求拦截器
 * 放进 JSON 请求体，这里原样放行。
 */
public class CommonRequestInterceptor extends AbsRequestBaseInterceptor {

    @Override
    public Request intercept(Request request) throws IOException {
        return request;
    }
}
