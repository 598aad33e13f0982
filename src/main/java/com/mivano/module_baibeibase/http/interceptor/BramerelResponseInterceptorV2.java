/*
 * Validates each JSON API response that uses a numeric code field. The body is copied out of the
 * buffered source, parsed, and checked in order. The checks are a non-2xx HTTP status, a requested
 * page beyond the page count, an expired token, and finally code, where only 200 or a missing code
 * passes. On an expired token it calls logout and posts ToLoginEvent on the main thread. Each
 * failure becomes an ApiException, unparsable JSON becomes JSON_ERROR, and error logs carry the
 * URL, headers and response body but not the request body.
 */
package com.mivano.module_baibeibase.http.interceptor;

import android.util.Log;

import com.bramerel.sdk.ApiException;
import com.syritix.guess.sdk.interceptor.AbsResponseBaseInterceptor;
import com.mivano.module_baibeibase.biz.LoginUtils;
import com.mivano.module_baibeibase.event.ToLoginEvent;
import com.mivano.module_baibeibase.http.ApiStateCode;
import com.mivano.module_base.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后置拦截器
 */
public class BramerelResponseInterceptorV2 extends AbsResponseBaseInterceptor {


    @Override
    public Response intercept(Request request, Response originResponse) throws IOException {
        String bodyJson = bufferBody(originResponse);
        Logger.i("http", "返回返回信息:" + bodyJson);
        try {
            JSONObject bodyObject = new JSONObject(bodyJson);
            // 没有 code 时按 -1 处理
            int code = bodyObject.has("code") ? bodyObject.getInt("code") : -1;
            String errorMsg = bodyObject.has("msg") ? bodyObject.getString("msg") : null;
            // 获取 totalPage
            int totalPage = bodyObject.has("pages") ? bodyObject.getInt("pages") : -1;
            if (totalPage == -1) {
                if (bodyObject.has("data") && !bodyObject.isNull("data") && bodyObject.get("data") instanceof JSONObject) {
                    JSONObject dataObject = bodyObject.getJSONObject("data");
                    if (dataObject.has("pages")) {
                        totalPage = dataObject.getInt("pages");
                    }
                    if (totalPage == -1) {
                        if (dataObject.has("totalpage")) {
                            totalPage = dataObject.getInt("totalpage");
                        }
                    }
                }
            }

            if (!originResponse.isSuccessful()) {
                logRequestError(request, bodyJson, String.valueOf(originResponse.code()));
                // Falls back to a message with the HTTP status and code when msg is absent or
                // null.
                throw new ApiException("SERVER_ERROR", bodyObject.isNull("msg") ? "网关错误，HTTP状态码：" + originResponse.code() + "，错误代码：" + code : errorMsg);
            }
            // With pages 5, a request whose page.currentPage is 6 gets NOT_MORE. A missing page
            // object or an unreadable body sets currentPage to -1, which skips the check.
            if (totalPage > 0) {
                String srcBody = bufferRequestBody(request);
                int currentPage;
                try {
                    JSONObject requestBody = new JSONObject(srcBody);
                    // 获取 currentPage
                    currentPage = requestBody.has("page") ? requestBody.getJSONObject("page").getInt("currentPage") : -1;
                } catch (Exception e) {
                    e.printStackTrace();
                    currentPage = -1;
                }
                if (currentPage > totalPage) {
                    throw new ApiException(ApiStateCode.NOT_MORE, "没有更多数据了");
                }
            }
            if (code == ApiStateCode.TOKEN_EXPIRED_INT) {
                // logout is called here, before the event is queued for the main thread. The
                // request still fails with REFRESH_TOKEN_ERROR.
                LoginUtils.logout();
                Observable.just(true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean b) throws Exception {
                                EventBus.getDefault().post(new ToLoginEvent());
                            }
                        });

                throw new ApiException("REFRESH_TOKEN_ERROR", "登录过期");
            }
            // A body without code passes just like 200. For example, HTTP 200 with code 500 throws
            // ApiException "500" carrying msg, or a fixed message when msg is null.
            if (code == 200 || code == -1) {
                return originResponse;
            } else {
                logRequestError(request, bodyJson, code + "");
                throw new ApiException(code + "", bodyObject.isNull("msg") ? "服务器返回错误，并且没有错误消息" : errorMsg);
            }
        } catch (JSONException e) {
            logRequestError(request, bodyJson, "APP_JSON_ERROR");
            throw new ApiException("JSON_ERROR", "数据解析错误", e);
        }
    }

    /**
     * Logs at error level without the request body.
     */
    private void logRequestError(Request request, String bodyJson, String code) {

        Log.e("api_response", "[" + code + "] " + request.url() + "\n" + request.headers() + "\n\nResponse Content:\n" + bodyJson);
    }

    private void logRequest(Request request, String bodyJson, String errorCode) {

        Log.i("api_response", "[" + errorCode + "] " + request.url() + "\n" + request.headers() + "\n\nResponse Content:\n" + bodyJson);
    }

    private String bufferBody(Response originResponse) throws IOException {
        // Buffering the whole body and reading from a clone leaves the response body unread for
        // later consumers.
        BufferedSource source = originResponse.body().source();
        source.request(Long.MAX_VALUE);
        Buffer readBuffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        Buffer logBuffer = readBuffer.clone();
        return logBuffer.readString(charset);
    }

    /**
     * Returns the request body as UTF-8 text for the paging check. It returns null when the body
     * is absent, has zero or unknown length, or fails to write.
     */
    private String bufferRequestBody(Request request) {
        // 生成 RequestBody 内容
        try {
            if (request.body() != null && request.body().contentLength() > 0) {
                Buffer requestBuffer = new Buffer();
                request.body().writeTo(requestBuffer);
                return requestBuffer.readString(Charset.forName("UTF-8"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
