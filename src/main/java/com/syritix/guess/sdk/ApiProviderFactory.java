/*
 * Hands out Retrofit service proxies keyed by interface class. The Retrofit instance is built from
 * the given factory only on the first create call, and each interface's proxy is cached so later
 * calls return the same object. create is synchronized because the lazy field and the HashMap are
 * shared between callers.
 */
package com.syritix.guess.sdk;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 接口实例工厂：Retrofit 在第一次取接口时才创建（子类构造函数里的初始化，例如会话，
 * 要先于拦截器完成），之后同一个接口只创建一次。
 */
public class ApiProviderFactory {

    private final AbsRetofitFactory mRetrofitFactory;
    private Retrofit mRetrofit;
    private final Map<Class<?>, Object> mApiCache = new HashMap<>();

    public ApiProviderFactory(AbsRetofitFactory retrofitFactory) {
        mRetrofitFactory = retrofitFactory;
    }

    @SuppressWarnings("unchecked")
    protected synchronized <T> T create(Class<T> cls) {
        Object api = mApiCache.get(cls);
        if (api == null) {
            if (mRetrofit == null) {
                mRetrofit = mRetrofitFactory.create();
            }
            api = mRetrofit.create(cls);
            mApiCache.put(cls, api);
        }
        return (T) api;
    }
}
