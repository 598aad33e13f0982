/*
 * Wraps a request so it subscribes on the io scheduler and delivers on the main thread. It also
 * keeps a shared static map from each tag to its live Disposables. Each subscription registers
 * itself on subscribe and removes itself when it terminates or is disposed. dispose(tag) takes the
 * whole list out of the map and disposes every entry that is still active.
 */
package com.bramerel.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 接口请求的线程切换（io 线程请求，主线程回调），并按 tag 记下订阅，
 * 页面销毁时用 {@link #dispose(String)} 取消同一 tag 下所有未完成的请求。
 */
public final class RxObservable {

    private static final Map<String, List<Disposable>> sDisposables = new HashMap<>();

    private RxObservable() {
    }

    public static <T> Observable<T> create(Observable<T> observable, final String tag) {
        final Observable<T> scheduled = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // defer gives each subscriber its own holder array, so repeated subscriptions to the same
        // returned Observable track separate Disposables.
        return Observable.defer(() -> {
            final Disposable[] subscription = new Disposable[1];
            return scheduled
                    .doOnSubscribe(d -> {
                        subscription[0] = d;
                        add(tag, d);
                    })
                    .doFinally(() -> remove(tag, subscription[0]));
        });
    }

    /**
     * 取消该 tag 下所有未完成的请求，之后它们不再回调。
     */
    public static void dispose(String tag) {
        List<Disposable> list;
        synchronized (sDisposables) {
            // The list is taken out under the lock and disposed outside it; each disposal's
            // doFinally then calls remove, which does nothing for a tag whose list is gone.
            list = sDisposables.remove(tag);
        }
        if (list == null) {
            return;
        }
        for (Disposable disposable : list) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    private static void add(String tag, Disposable disposable) {
        synchronized (sDisposables) {
            List<Disposable> list = sDisposables.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                sDisposables.put(tag, list);
            }
            list.add(disposable);
        }
    }

    private static void remove(String tag, Disposable disposable) {
        if (disposable == null) {
            return;
        }
        synchronized (sDisposables) {
            List<Disposable> list = sDisposables.get(tag);
            if (list != null) {
                list.remove(disposable);
                // Empty lists are dropped, so tags with no pending request leave no entry in the
                // map.
                if (list.isEmpty()) {
                    sDisposables.remove(tag);
                }
            }
        }
    }
}
