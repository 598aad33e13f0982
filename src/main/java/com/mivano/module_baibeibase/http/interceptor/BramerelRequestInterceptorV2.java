/*
 * Rewrites outgoing OkHttp requests into a signed JSON envelope. intercept picks a path from the
 * body's content type and the HTTP method. Multipart bodies keep their parts and gain a "reqData"
 * JSON part, DELETE turns the URL query into a JSON body, and other non-GET methods turn a
 * form-encoded body into a JSON body, while GET is returned as built. Each rewriting path funnels
 * its parameters into buildRequestBody, which adds the common fields, nests parameters under
 * "data" and "page", and signs a flattened copy against the URL path. The device id is cached in a
 * field and written back to mConfig.
 */
package com.mivano.module_baibeibase.http.interceptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bramerel.sdk.JsonBody;
import com.bramerel.sdk.SdkConfig;
import com.syritix.guess.sdk.interceptor.AbsRequestBaseInterceptor;
import com.syritix.guess.sdk.utils.SDKEncryptUtils;
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.http.ApiConstant;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.ui.BramerelBaseApplication;
import com.mivano.module_base.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拦截器
 */
public class BramerelRequestInterceptorV2 extends AbsRequestBaseInterceptor {

    /**
     * Holds the device id that getDeviceId reads and, when it is missing, writes.
     */
    private final SdkConfig mConfig;
    /**
     * Supplies the access token that buildRequestBody puts into every envelope.
     */
    private SessionManager mSessionManager = SessionManager.getDefault();
    private String mAppVersion;
    private String mChannelCode;
    private String mDeviceId;
    private static final String IP_ADDRESS = "";

    public BramerelRequestInterceptorV2(Context context, SdkConfig config) {
        mConfig = config;
        try {

            // This is read inside the try, so if it throws, mChannelCode stays null.
            // JSONObject.put with a null value then drops "channelCode" from the envelope.
            mChannelCode = BramerelBaseApplication.getChannel();
            mAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).versionName;
            if (TextUtils.isEmpty(mAppVersion)) {
                mAppVersion = "1.0.0";
            }

        } catch (Exception e) {
            e.printStackTrace();
            mAppVersion = "1.0.0";
        }
    }

    @Override
    public Request intercept (Request originRequest) throws IOException {

        try {

            Logger.d("http", "请求拦截：" + originRequest.url().toString());

            TokenInfo token = (TokenInfo) mSessionManager.getUserToken();

            // Works on a rebuilt copy so that originRequest stays available as the fallback
            // returned after the catch.
            Request request = originRequest.newBuilder().build();
            RequestBody requestBody = request.body();

            MediaType mediaType = requestBody == null ? null : requestBody.contentType();
            // This is a substring test, so any multipart subtype such as "multipart/form-data;
            // boundary=..." takes the upload path. A request with no body has a null media type
            // and falls through to the method checks.
            if (mediaType != null && mediaType.toString().contains("multipart")) {
                request = uploadRequest(request);
            } else {
                // DELETE reads its parameters from the URL query. POST, PUT, PATCH and every other
                // non-GET method read them from the body, and GET leaves this branch unchanged.
                if (request.method().equalsIgnoreCase("DELETE")) {
                    request = deleteMethodRequest(request);
                } else if (!request.method().equalsIgnoreCase("GET")) {
                    request = postMethodRequest(request);
                }
            }

            return request;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return originRequest;
    }

    private Request uploadRequest(Request request) {

        // The cast relies on intercept routing only multipart content types here. A null body
        // returns the request unchanged.
        MultipartBody oldBody = (MultipartBody) request.body();
        if (oldBody == null) {
            return request;
        }

        try {
            // Reusing the old boundary and copying every part in order keeps the existing form
            // data as it was. The type is forced to multipart/form-data.
            MultipartBody.Builder builder = new MultipartBody.Builder(oldBody.boundary());
            builder.setType(MultipartBody.FORM);
            List<MultipartBody.Part> parts = oldBody.parts();
            for (MultipartBody.Part part : parts) {
                builder.addPart(part);
            }

            // An empty map means the added JSON part and its sign cover only the common fields,
            // not the copied form parts.
            JSONObject jsonObject = buildRequestBody(request, new WeakHashMap<String, String>());
            builder.addPart(MultipartBody.Part.createFormData("reqData", null, new JsonBody(jsonObject.toString())));
            // The request is rebuilt with post, so the method becomes POST whatever it was before.
            // On a JSONException the request keeps its original body.
            return request.newBuilder().post(builder.build()).build();
        } catch (JSONException e) {
            e.printStackTrace();
            return request;
        }
    }


    private Request deleteMethodRequest(Request request) throws Exception {

        String method = request.method();
        // The URL is left as it is, so the query string is still sent alongside the new JSON body.
        String jsonBody = params2JsonBody(Uri.parse(request.url().toString()), request);

        JsonBody body = new JsonBody(jsonBody);
        Request newRequest = request.newBuilder()
                .method(method, body)
                .build();

        return newRequest;
    }

    /**
     * Serializes the body into a UTF-8 string. It returns null when there is no body, when
     * contentLength is 0 or -1 (unknown), or when writing fails.
     */
    private String bufferRequestBody(Request request) {
        // 生成 RequestBody 内容
        try {
            RequestBody requestBody = request.body();
            if (requestBody != null && requestBody.contentLength() > 0) {
                Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);
                return requestBuffer.readString(Charset.forName("UTF-8"));
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Strips the query and re-adds every envelope field as a query parameter. Nested "data" and
     * "page" objects become their JSON text, for example data={"id":"5"}.
     */
    private Request getMethodRequest(Request request) throws Exception {

        // 先把 url 的参数全部生成新的签名
        HttpUrl oldUrl = request.url();
        HttpUrl.Builder urlBuilder = oldUrl.newBuilder();
        Set<String> keys = oldUrl.queryParameterNames();
        Map<String,String> oldParams = new HashMap<>();
        for (String key : keys) {
            // queryParameter returns only the first value, so for a=1&a=2 only a=1 reaches the
            // signed parameters.
            urlBuilder.removeAllQueryParameters(key);
            oldParams.put(key, oldUrl.queryParameter(key));
        }

        // 生成新的 url
        JSONObject jsonParams = buildRequestBody(request, oldParams);
        Iterator<String> iterator = jsonParams.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = jsonParams.get(key).toString();
            urlBuilder.addQueryParameter(key, value);
        }

        return request.newBuilder().url(urlBuilder.build()).build();

    }

    /**
     * Treats the body as a form-encoded query string so that Uri can split it. For example, a body
     * of a=1&b=2 yields data {"a":"1","b":"2"}.
     */
    private Request postMethodRequest(Request request) throws Exception {

        // 生成 JSON 格式的 body
        String srcBody = bufferRequestBody(request);
        String method = request.method();

        // The body is grafted onto a fixed base URI only to borrow Uri's query parsing, and that
        // host and path are never sent. An empty or unreadable body gives a URI with no query,
        // which leaves just the common fields.
        String jsonBody = params2JsonBody(TextUtils.isEmpty(srcBody) ? Uri.parse("http://www.shop.example/api") : Uri.parse("http://www.shop.example/api").buildUpon().encodedQuery(srcBody).build(), request);
        JsonBody body = new JsonBody(jsonBody);
        Request newRequest = request.newBuilder()
                .method(method, body)
                .build();


        return newRequest;
    }


    /**
     * Turns a URI query into a flat string map for buildRequestBody. Values stay strings, and
     * nested JSON is kept as text that buildRequestBody parses back based on its first character.
     */
    private String params2JsonBody(Uri uri, Request request) throws JSONException {
        Map<String, String> pp = new HashMap<>();
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames.size() > 0) {
            // A query that is itself a JSON object, such as {"id":5,"tags":[1]}, is parsed whole.
            // Non-string values are stored via toString, so tags becomes the text "[1]".
            if (uri.getQuery() != null && uri.getQuery().startsWith("{")) {
                JSONObject jsonObject = new JSONObject(uri.getQuery());
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = jsonObject.get(key).toString();
                    pp.put(key, value);
                }
            } else {
                for (String key : uri.getQueryParameterNames()) {
                    // Bracket keys collect all their values. For example, ids[]=1&ids[]=2 becomes
                    // "ids" mapped to ["1","2"] as text, which buildRequestBody then stores as a
                    // JSONArray.
                    if (key.contains("[]")) {
                        List<String> paramsList = uri.getQueryParameters(key);
                        JSONArray paramArray = new JSONArray();
                        for (String s : paramsList) {
                            paramArray.put(s);
                        }
                        pp.put(key.replace("[]",""), paramArray.toString());
                    } else {
                        pp.put(key, uri.getQueryParameter(key));
                    }
                }
            }
        }

        JSONObject jsonParams = buildRequestBody(request, pp);

        return jsonParams.toString();
    }

    /**
     * URL-encodes the signature as UTF-8. Null or empty input, and an encoding failure, return the
     * input unchanged.
     */
    private String encodeSign(String sign) {
        if (TextUtils.isEmpty(sign)) {
            return sign;
        }
        try {
            return URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return sign;
        }
    }

    /**
     * Builds the envelope and its sign. Each value is trimmed and routed by key: "page" becomes
     * page.currentPage, "pageSize" goes into page, "refreshAppKey" goes to the top level, and
     * everything else goes into data. Values starting with [ or { are parsed into JSON arrays or
     * objects. A null value throws, and the caller's map is cleared before returning.
     */
    private JSONObject buildRequestBody(Request request, Map<String, String> oldParams) throws JSONException {

        TokenInfo token = (TokenInfo) mSessionManager.getUserToken();
        UserInfo user = (UserInfo) SessionManager.getDefault().getUser();

        // Empty when there is no token, which also keeps accessToken out of the signed map built
        // below.
        String accessToken = token != null && !TextUtils.isEmpty(token.getAccessToken()) ? token.getAccessToken() : "";

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObj = new JSONObject();
        JSONObject pageObj = new JSONObject();

        // A fresh UUID is generated per call, so two builds for the same request differ in
        // envelope and sign.
        jsonObject.put("requestId", encode(UUID.randomUUID().toString()));
        jsonObject.put("platform", "Android");
        jsonObject.put("deviceId", encode(getDeviceId()));
        jsonObject.put("appKey", "YOUR_APP_KEY");
        jsonObject.put("timestamp", System.currentTimeMillis());
        jsonObject.put("accessToken", accessToken);
        jsonObject.put("version", encode(mAppVersion));
        jsonObject.put("channelCode", encode(mChannelCode));

        Iterator<Map.Entry<String, String>> it = oldParams.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            value = value.trim();
            String encodeValue = encode(value);

            if (TextUtils.equals("password", key)) {
                TextUtils.isEmpty("YOUR_SIGN_SECRET");
            }

            // Text that starts with a bracket but is not valid JSON throws JSONException. That
            // exception reaches intercept, which then sends the original request.
            if (value.startsWith("[")) {
                dataObj.putOpt(key, new JSONArray(value));
            } else if (value.startsWith("{")) {
                dataObj.putOpt(key, new JSONObject(value));
            } else {
                if (TextUtils.equals("page", key)) {
                    pageObj.put("currentPage", encodeValue);
                } else if (TextUtils.equals("pageSize", key)) {
                    pageObj.put(key, encodeValue);
                } else if (TextUtils.equals("refreshAppKey", key)) {
                    jsonObject.put("refreshAppKey", encodeValue);
                } else {
                    dataObj.put(key, encodeValue);
                }
            }
        }


        // Paging exists only if page or pageSize was passed. For example, page=2 alone gives
        // {"currentPage":"2","pageSize":ApiConstant.PAGE_SIZE}, while pageSize alone leaves
        // currentPage absent.
        if (pageObj.length() > 0) {
            if (!pageObj.has("pageSize")) {
                pageObj.put("pageSize", ApiConstant.PAGE_SIZE);
            }
            jsonObject.put("page", pageObj);
        }
        // data is omitted entirely when no parameter landed in it.
        if (dataObj.length() > 0) {
            jsonObject.putOpt("data", dataObj);
        }

        // 生成 sign
        Map<String, Object> paramMap = new LinkedHashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // The debug log masks accessToken and data.
            Log.d("rae", "buildRequestBody: " + key + ";value = "
                    + (TextUtils.equals("accessToken", key) || TextUtils.equals("data", key) ? "***" : jsonObject.get(key)));
            // Empty-string values are left out of the sign, so a request with no token is signed
            // without accessToken.
            if (TextUtils.isEmpty(jsonObject.get(key).toString())) {
                continue;
            }
            if (TextUtils.equals("data", key)) {
                Iterator<String> it2 = dataObj.keys();
                while (it2.hasNext()) {
                    String key2 = it2.next();
                    if (TextUtils.isEmpty(dataObj.get(key2).toString())) {
                        continue;
                    }
                    paramMap.put(key2, dataObj.get(key2));
                }
            } else if (TextUtils.equals("page", key)) {
                Iterator<String> it2 = pageObj.keys();
                while (it2.hasNext()) {
                    String key2 = it2.next();
                    if (TextUtils.isEmpty(pageObj.get(key2).toString())) {
                        continue;
                    }
                    paramMap.put(key2, pageObj.get(key2));
                }
            } else {
                paramMap.put(key, jsonObject.get(key));
            }
        }

        // The sign covers the flattened map plus the request's encoded path, not the host or the
        // query.
        String sign = SDKEncryptUtils.generateSign(false,1, "YOUR_SIGN_SECRET", request.url().encodedPath(), paramMap);
        // The sign is added after signing, so it never covers itself. It is URL-encoded before
        // being stored.
        jsonObject.put("sign", encodeSign(sign));
        // Clears the caller's map, so each caller must pass a map it no longer needs.
        oldParams.clear();
        paramMap.clear();

        return jsonObject;
    }

    /**
     * Inverts the envelope into one flat object. customerNo from the token comes first, then every
     * top-level field, with data and page entries lifted up; later keys overwrite earlier ones. On
     * a JSONException, the fields copied so far are returned.
     */
    private JSONObject getParamsNotGeteway(JSONObject oldParams) {

        JSONObject resultJson = new JSONObject();

        try {
            Iterator<String> iterator = oldParams.keys();
            TokenInfo token = (TokenInfo) mSessionManager.getUserToken();
            resultJson.put("customerNo", token != null && !TextUtils.isEmpty(token.getCustomerNo()) ? token.getCustomerNo() : "");
            while (iterator.hasNext()) {
                String key = iterator.next();

                if ("data".equals(key)) {
                    JSONObject dataObject = oldParams.getJSONObject("data");
                    Iterator<String> iterator2 = dataObject.keys();
                    while (iterator2.hasNext()) {
                        String key2 = iterator2.next();
                        resultJson.put(key2, dataObject.opt(key2));
                    }
                } else if ("page".equals(key)) {
                    JSONObject pageObject = oldParams.getJSONObject("page");
                    Iterator<String> iterator2 = pageObject.keys();
                    while (iterator2.hasNext()) {
                        String key2 = iterator2.next();
                        resultJson.put(key2, pageObject.opt(key2));
                    }
                } else {
                    resultJson.put(key, oldParams.opt(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultJson;
    }

    /**
     * Resolution order is the cached field, then mConfig, then a new "BB-<millis>-<uuid>" id. A
     * new id is saved to mConfig so that later calls reuse it.
     */
    @NonNull
    private String getDeviceId() {
        if (!TextUtils.isEmpty(mDeviceId)) {
            return mDeviceId;
        }
        mDeviceId = mConfig.getDeviceId();
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = "BB-" + System.currentTimeMillis() + "-" + UUID.randomUUID().toString();
            mConfig.setDeviceId(mDeviceId);
        }

        return mDeviceId;
    }

    /**
     * Returns its argument as is, so every encode call above passes values through unchanged.
     */
    private String encode(String str) {
        return str;
    }

    private Map<String, Object> getPreSignParamsMap() {
        return null;
    }
}
