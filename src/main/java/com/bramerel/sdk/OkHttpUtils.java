/*
 * Helpers for OkHttp requests and responses: reading bodies as UTF-8 text, URL-encoding a value,
 * and logging a request's URL, headers and body together with a given response text.
 */
package com.bramerel.sdk;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public final class OkHttpUtils {

    /**
     * @param request 发送请求对象
     * @return 拷贝后的请求body
     */
    @Nullable
    public static String bufferRequestBody(Request request) {

        try {
            // A body of unknown length (-1) or zero length yields null, as does a write failure.
            if (request.body() != null && request.body().contentLength() > 0) {
                Buffer requestBuffer = new Buffer();
                // Writes the body into a separate buffer, which is then decoded as UTF-8.
                request.body().writeTo(requestBuffer);

                return requestBuffer.readString(Charset.forName("UTF-8"));
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String bufferBody(Response response) throws IOException {
        BufferedSource source = response.body().source();
        // Requesting Long.MAX_VALUE buffers the whole response, and reading from a clone leaves
        // the source buffer intact so the body can still be read later.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        return buffer.clone().readString(charset);
    }

    public static String encode(String text){
         if (TextUtils.isEmpty(text)) {
            // Null or empty text comes back unchanged, and so does the raw text on an encoding
            // error; otherwise "a b&c" becomes "a+b%26c".
            return text;
         }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
             e.printStackTrace();
        }
        return text;
    }

    public static void logRequestError(String tag, Request request, String responseBody, String header) {
        String requestBody = OkHttpUtils.bufferRequestBody(request);
        // Both log methods format the same text and differ only in log level: error here, info
        // below.
        Log.e(tag, "[" + header + "] " + request.url() + "\n" + request.headers() + "\n" + requestBody
                + "\n" + "\n" + "Response Content:\n" + responseBody);
    }

    public static void logRequest(String tag, Request request, String responseBody, String header) {
        String requestBody = OkHttpUtils.bufferRequestBody(request);
        Log.i(tag, "[" + header + "] " + request.url() + "\n" + request.headers() + "\n" + requestBody
                + "\n" + "\n" + "Response Content:\n" + responseBody);
    }
}
