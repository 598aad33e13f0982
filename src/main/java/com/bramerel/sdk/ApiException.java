package com.bramerel.sdk;

import java.io.IOException;

/**
 * 接口错误：code 是服务器返回的状态码（文本），或客户端自己的错误码，例如
 * "REFRESH_TOKEN_ERROR"、"010"、"JSON_ERROR"；message 是给用户看的提示。
 * <p>
 * It is an IOException so that okhttp interceptors may throw it and Retrofit hands it to
 * the observer unchanged.
 */
public class ApiException extends IOException {

    private final String mCode;

    public ApiException(String code, String message) {
        super(message);
        mCode = code;
    }

    public ApiException(String code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "ApiException[" + mCode + "] " + getMessage();
    }
}
