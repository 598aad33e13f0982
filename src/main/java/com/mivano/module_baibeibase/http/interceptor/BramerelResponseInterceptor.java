/*
 * Validates each JSON API response before callers see it. The body is read from a clone of the
 * buffered source so it stays readable downstream, then parsed. intercept throws ApiException for
 * a non-2xx HTTP status, a requested page beyond totalPage, an expired token, and any rc that is
 * neither a positive number nor ACCESS_TOKEN_ERROR. On token expiry it first clears the session
 * and posts TokenEvent on the main thread. Any other response is returned as it was, and
 * unparsable JSON becomes JSON_ERROR.
 */
package com.mivano.module_baibeibase.http.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.TokenEvent;
import com.syritix.guess.sdk.interceptor.AbsResponseBaseInterceptor;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;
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
public class BramerelResponseInterceptor extends AbsResponseBaseInterceptor {


    @Override
    public Response intercept (Request request, Response originResponse) throws IOException {
        String bodyJson = bufferBody(originResponse);
        Logger.i("tag", "返回返回信息:" + bodyJson);
        try {
            JSONObject bodyObject = new JSONObject(bodyJson);
            // rc is read as a string, so both numeric and textual codes work. An absent rc leaves
            // errorCode null.
            String errorCode = bodyObject.has("rc") ? bodyObject.getString("rc") : null;
            String errorMsg = bodyObject.has("msg") ? bodyObject.getString("msg") : null;
            // 获取 totalPage
            int totalPage = bodyObject.has("totalPage") ? bodyObject.getInt("totalPage") : -1;
            if (totalPage == -1) {
                if (bodyObject.has("data") && !bodyObject.isNull("data") && bodyObject.get("data") instanceof JSONObject) {
                    JSONObject dataObject = bodyObject.getJSONObject("data");
                    if (dataObject.has("totalPage")) {
                        totalPage = dataObject.getInt("totalPage");
                    }
                }
            }

            // A non-2xx status fails with msg when present; otherwise it uses a gateway message
            // naming the HTTP status and rc.
            if (!originResponse.isSuccessful()) {
                logRequestError(request, bodyJson, String.valueOf(originResponse.code()));
                throw new ApiException("SERVER_ERROR", bodyObject.isNull("msg") ? "网关错误，HTTP状态码：" + originResponse.code() + "，错误代码：" + errorCode : errorMsg);
            }
            // The paging check reads page.currentPage from the request body. With totalPage 3,
            // currentPage 4 throws NOT_MORE while currentPage 3 passes. An unreadable request body
            // leaves currentPage at -1, which never triggers the check.
            if (totalPage > 0) {
                String srcBody = bufferRequestBody(request);
                int currentPage = -1;
                try {
                    JSONObject requestBody = new JSONObject(srcBody);
                    // 获取 currentPage
                    if (requestBody.has("page")) {
                        currentPage = requestBody.getJSONObject("page").getInt("currentPage");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (currentPage > totalPage) {
                    throw new ApiException(ApiStateCode.NOT_MORE, "没有更多数据了");
                }
            }
            if (TextUtils.equals(errorCode, ApiStateCode.TOKEN_EXPIRED)) {
                // The session is cleared first, then the event is posted on the main thread
                // through Rx. The call still fails with REFRESH_TOKEN_ERROR.
                SessionManager.getDefault().clear();
                Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean b) throws Exception {
                            EventBus.getDefault().post(new TokenEvent());
                        }
                    });

                logRequest(request, bodyJson, errorCode);
                throw new ApiException("REFRESH_TOKEN_ERROR", "登录过期");
            }
            // A response counts as success when rc gives more than 0 through Rx.parseInt, or when
            // rc is ACCESS_TOKEN_ERROR, which is passed through to the caller.
            if (Rx.parseInt(errorCode) > 0 || TextUtils.equals(errorCode, "ACCESS_TOKEN_ERROR")) {
                return originResponse;
            } else {
                logRequestError(request, bodyJson, errorCode);
                throw new ApiException(errorCode, bodyObject.isNull("msg") ? "服务器返回错误，并且没有错误消息" : errorMsg);
            }
        } catch (JSONException e) {
            logRequestError(request, bodyJson, "APP_JSON_ERROR");
            // Covers a body that is not a JSON object, as well as a non-numeric totalPage or
            // data.totalPage.
            throw new ApiException("JSON_ERROR", "数据解析错误", e);
        }
    }

    private void logRequestError(Request request, String bodyJson, String errorCode) {

        String srcBody = bufferRequestBody(request);
        Log.e("api_response","[" + errorCode + "] " + request.url() + "\n" + request.headers() + "\n" + srcBody + "\n\nResponse Content:\n" +  bodyJson);
    }

    private void logRequest(Request request, String bodyJson, String errorCode) {

        String srcBody = bufferRequestBody(request);
        Log.i("api_response","[" + errorCode + "] " + request.url() + "\n" + request.headers() + "\n" + srcBody + "\n\nResponse Content:\n" +  bodyJson);
    }

    private String bufferBody(Response originResponse) throws IOException {
        // request(Long.MAX_VALUE) buffers the whole body. Reading a clone leaves the original
        // buffer intact for whoever consumes the response next.
        BufferedSource source = originResponse.body().source();
        source.request(Long.MAX_VALUE);
        Buffer readBuffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        Buffer logBuffer = readBuffer.clone();
        return logBuffer.readString(charset);
    }

    /**
     * Re-serializes the request body as UTF-8 for logging and the paging check. It returns null
     * when the body is absent, has zero or unknown length, or fails to write.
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
