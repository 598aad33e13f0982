/*
 * Adapts an RxJava Observer for API calls. onNext sends empty collections through onEmpty and
 * everything else to accept. onError turns any Throwable into an ApiException, then hands it to
 * onLoginExpired or to the string onError. Subclasses supply the two abstract callbacks and may
 * override the ApiException overload to handle particular codes before calling super.
 */
package com.bramerel.sdk;

import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.Collection;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * 接口请求的默认回调：
 * <ul>
 * <li>成功：{@link #accept(Object)}；空列表先到 {@link #onEmpty(Object)}（默认仍交给 accept）。</li>
 * <li>失败：所有异常先转成 {@link ApiException} 交给 {@link #onError(ApiException)}；登录过期
 * （REFRESH_TOKEN_ERROR / -994）回调 {@link #onLoginExpired()}，其他错误回调
 * {@link #onError(String)}，参数是给用户看的提示。</li>
 * </ul>
 */
public abstract class ApiDefaultObserver<T> implements Observer<T> {

    private static final String REFRESH_TOKEN_ERROR = "REFRESH_TOKEN_ERROR";
    private static final String TOKEN_EXPIRED = "-994";

    @Override
    public void onSubscribe(Disposable d) {
        // 取消由 RxObservable 按 tag 统一处理
    }

    @Override
    public void onNext(T data) {
        // Only Collection instances are checked, so an empty array or map still goes straight to
        // accept.
        if (data instanceof Collection && ((Collection<?>) data).isEmpty()) {
            onEmpty(data);
        } else {
            accept(data);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("rae", "接口请求错误：" + e, e);
        onError(toApiException(e));
    }

    @Override
    public void onComplete() {
    }

    /**
     * 接口错误，子类可以按 code 处理，其余交给 super
     */
    public void onError(ApiException e) {
        // Both the converter's REFRESH_TOKEN_ERROR code and a raw -994 code count as an expired
        // login; an ApiException with code "500", for example, goes to onError(String) with its
        // message.
        if (REFRESH_TOKEN_ERROR.equals(e.getCode()) || TOKEN_EXPIRED.equals(e.getCode())) {
            onLoginExpired();
        } else {
            onError(e.getMessage());
        }
    }

    /**
     * 登录过期，默认当作一般错误
     */
    protected void onLoginExpired() {
        onError("登录过期");
    }

    /**
     * 返回了空列表，默认仍交给 accept
     */
    protected void onEmpty(T data) {
        accept(data);
    }

    protected abstract void onError(String errorMsg);

    protected abstract void accept(T data);

    private static ApiException toApiException(Throwable e) {
        // Order matters: ApiException and SocketTimeoutException are both IOExceptions, so each
        // must be tested before the generic IOException branch.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ApiException(String.valueOf(code), "网络请求失败，HTTP状态码：" + code, e);
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException("TIMEOUT", "网络连接超时，请稍后再试", e);
        }
        if (e instanceof java.io.IOException) {
            return new ApiException("NETWORK_ERROR", "网络连接失败，请检查网络", e);
        }
        return new ApiException("APP_ERROR", "数据处理错误", e);
    }
}
