/*
 * Reads the query parameters of a possibly relative URL into a map, and appends a parameter string
 * to a URL.
 */
package com.mivano.module_baibeibase.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 访问url的帮助类
 */
public class UrlUtils {

    public static Map<String, String> getParams(String url) {

        // 仅用于让相对路径能被解析
        String root = "http://app.example";
        // Null input, input without "?" or input that does not parse all give null, not an empty
        // map.
        if (url != null && url.contains("?")) {
            // The slash is added only when missing, so "a?x=1" and "/a?x=1" parse the same.
            HttpUrl parse = HttpUrl.parse(root + (url.startsWith("/") ? "" : "/") + url);
            if (parse == null) {
                return null;
            }
            Map<String, String> maps = new HashMap<>();
            for (String key : parse.queryParameterNames()) {
                // queryParameter gives the first value of a name, so "/a?x=1&x=2" yields {x=1}.
                String s = parse.queryParameter(key);
                maps.put(key, s);
            }
            return maps;
        }
        return null;
    }

    public static String addParams(String url, String params) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Trace with params "b=1": "a" becomes "a?&b=1", "a?x=1" becomes "a?x=1&b=1".
        if (!url.contains("?")) {
            url += "?";
        }
        if (!url.endsWith("&")) {
            url += "&";
        }
        url += params;
        return url;
    }
}
