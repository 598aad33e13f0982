/*
 * Builds page addresses by appending a path and query to BASE_URL; every string parameter passes
 * through encode.
 */
package com.mivano.module_call;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 外部话费服务的网页地址：拨号、附近加油站、更多服务，都在 App 的网页里打开。
 * 参数只有调用方传进来的手机号、用户 id 和位置，各自做 URL 编码。
 */
public class QuanAPIHelper {

    /**
     * 外部话费服务的页面地址（由 stubs/server 的占位页面应答，见 README）
     */
    public static final String BASE_URL = "http://call.example:19002/callservice/";

    private QuanAPIHelper() {
    }

    /**
     * 拨号页，mobile 为主叫的话费账户手机号
     */
    public static String getCallPhoneUrl(String mobile) {
        return BASE_URL + "dial?mobile=" + encode(mobile);
    }

    /**
     * 附近加油站，带上手机号和当前位置（经度、纬度）
     */
    public static String getCallToGasStationUrl(String mobile, double longitude, double latitude) {
        // The coordinates are appended unencoded as Java's default double text, so 116.4 becomes
        // lng=116.4.
        return BASE_URL + "gas-station?mobile=" + encode(mobile)
                + "&lng=" + longitude + "&lat=" + latitude;
    }

    /**
     * 更多服务（服务首页），userId 为话费账户的用户 id
     */
    public static String getHomePage(String userId) {
        return BASE_URL + "home?userId=" + encode(userId);
    }

    private static String encode(String value) {
        try {
            // A null value becomes an empty parameter, and URLEncoder turns spaces into +.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
