/*
 * Checks each HTTP response: it loads the whole body, then turns a 404 status, or a body that is
 * empty or just the text null (in any case), into an ApiException. Any other response is returned
 * unchanged.
 */
package com.syritix.guess.sdk.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.bramerel.sdk.ApiException;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class CommonResponseInterceptor extends AbsResponseBaseInterceptor {

    @Override
    public Response intercept(Request request, Response response) throws IOException {
        String content = bufferBody(response);
        if (response.code() == 404) {
            throw new ApiException("NOT_FOUND","[404]没找到接口 " + request.url().encodedPath());
        }
        // An empty or null body is logged with its status code before the exception is thrown.
        if (TextUtils.isEmpty(content) || "null".equalsIgnoreCase(content)) {
            logRequestError(request, content, response.code() + "");
            throw new ApiException("SERVER_ERROR","API网关的小哥哥没有给我们数据。");
        }
        return response;
    }

    private void logRequestError(Request request, String content, String c) {
        Log.e("api_response", "[" + c + "] " + request.url() + "\n" + request.headers() + "\n\n" + "Response Content:\n" + content);
    }

    private String bufferBody(Response response) throws IOException {
        BufferedSource source = response.body().source();
        // Asking for Long.MAX_VALUE bytes makes the source read the entire body, up to the end of
        // the stream, into its buffer.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset UTF8 = Charset.forName("UTF-8");
        // Only the clone is read, so the original buffer keeps the body and later readers still
        // see it.
        return buffer.clone().readString(UTF8);
    }

}
