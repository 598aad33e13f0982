/*
 * Wraps a JSON string as an okhttp request body. Its UTF-8 bytes are encoded once in the
 * constructor, so writeTo can run any number of times and contentLength always matches the bytes
 * written.
 */
package com.bramerel.sdk;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * JSON 请求体。内容保存在内存里，可以反复读取（响应拦截器会再读一次请求体取分页参数），
 * contentLength 是真实的字节数。
 */
public class JsonBody extends RequestBody {

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final byte[] mContent;

    public JsonBody(String json) {
        // A null string becomes an empty body of length 0.
        mContent = (json == null ? "" : json).getBytes(Charset.forName("UTF-8"));
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return MEDIA_TYPE;
    }

    @Override
    public long contentLength() {
        return mContent.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(mContent);
    }
}
