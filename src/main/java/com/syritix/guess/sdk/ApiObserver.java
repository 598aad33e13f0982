/*
 * Base observer for API calls that holds the target view only through a weak reference, so a
 * pending call does not keep the view in memory. Success and error callbacks from
 * ApiDefaultObserver are passed on with the view to the abstract two-argument methods. When no
 * view was given, or it has been collected, the callback is only logged.
 */
package com.syritix.guess.sdk;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.ApiException;

import java.lang.ref.WeakReference;

public abstract class ApiObserver<T, V> extends ApiDefaultObserver <T> {

    /**
     * Stays null with the no-argument constructor, so getView returns null and every callback
     * falls through to logging.
     */
    private WeakReference<V> mWeakReference;

    public ApiObserver() {
    }

    public ApiObserver(V view) {
        mWeakReference = new WeakReference<>(view);
    }

    @Nullable
    protected V getView() {
        return mWeakReference == null ? null : mWeakReference.get();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        if (e instanceof ApiException) {
        }
    }

    @Override
    protected void onError(String errorMsg) {
        if (getView() != null) {
            onError(getView(), errorMsg);
        } else {
            Log.e("rae", "发生错误，View=null, Current=" + this);
        }
    }

    @Override
    protected void accept(T data) {
        if (getView() != null) {
            accept(getView(), data);
        } else {
            Log.e("rae", "回调成功，View=null, Current=" + this);
        }
    }

    protected abstract void onError(@NonNull V view, String errorMsg);

    protected abstract void accept(@NonNull V view, T data);
}
