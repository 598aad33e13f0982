/*
 * Owns one websocket client for a URL and opens or closes it according to how many pages are
 * registered. register and unregister change mRegisterMap and the EventBus subscription, then call
 * autoCheckConnection. That connects while the map is non-empty and calls destroy when it is
 * empty. Each client is built with the shared cache, dispatcher list, register map and timeout.
 * The client's state-change listener restarts a countdown that calls reconnect when it finishes.
 * setUrl must be called before any client is built.
 */
package com.bramerel.quotation.base;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 行情管理器
 */
public abstract class BramerelQuotationManager {
    protected QuotationWebSocketClient mWebSocketClient;
    protected String mUrl;
    /**
     * In milliseconds. It sets both the countdown length and the timeout passed to each client.
     */
    protected int mConnectTimeout = 5000;
    protected CountDownTimer mConnectCountDownTimer;
    protected final List<IActionDispatch> mDispatchMessages = new ArrayList<>();
    /**
     * Keyed by object.toString(), so two objects with the same string share one entry.
     */
    protected final HashMap<String, QuotationFilter> mRegisterMap = new HashMap<>();
    /**
     * Created once and kept across reconnects. Only destroy empties it.
     */
    protected final QuotationMemoryCache mCache;

    protected BramerelQuotationManager() {
        createCountDownTimer();
        this.mCache = new QuotationMemoryCache();
    }

    protected BramerelQuotationManager(String url) {
        this();
        setUrl(url);
    }

    protected void createCountDownTimer() {
        // Cancels the old timer first, so a stale countdown cannot fire reconnect after it is
        // replaced.
        if (mConnectCountDownTimer != null) {
            mConnectCountDownTimer.cancel();
            mConnectCountDownTimer = null;
        }

        // Ticks each second, but only onFinish acts: it rebuilds the client and connects.
        mConnectCountDownTimer = new CountDownTimer(mConnectTimeout, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                reconnect();
            }
        };
    }

    protected void buildWebSocketClient() {
        // Calling reconnect before setUrl fails here.
        if (mUrl == null) {
            throw new NullPointerException("请初始化行情地址！");
        }

        mWebSocketClient = new QuotationWebSocketClient(mUrl, mCache, mDispatchMessages, mRegisterMap, mConnectTimeout);
        if (mConnectCountDownTimer == null) {
            createCountDownTimer();
        }
        // Every state change restarts the countdown, so reconnect() runs only when no further
        // change comes within the timeout. After destroy() the timer is null until the next build.
        mWebSocketClient.setConnectionStateChangeLister(new QuotationWebSocketClient.ConnectionStateChangeLister() {
            @Override
            public void onStateChange(QuotationWebSocketClient.SocketState state) {
                if (mConnectCountDownTimer != null) {
                    mConnectCountDownTimer.cancel();
                    mConnectCountDownTimer.start();
                }
            }
        });
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * The new timer uses the new length at once, but a client that already exists keeps the
     * timeout it was built with.
     */
    public void setConnectTimeout(int timeout) {
        this.mConnectTimeout = timeout;
        this.createCountDownTimer();
    }

    /**
     * 添加（设置）转换器
     *
     * @param converter
     */
    public void addDispatchMessage(IActionDispatch converter) {
        // An equal dispatcher is not added twice.
        if (!mDispatchMessages.contains(converter)) {
            this.mDispatchMessages.add(converter);
        }
    }

    /**
     * 删除所有设置的过滤器
     */
    public void removeAllDispatchMessage() {
        this.mDispatchMessages.clear();
    }

    public void removeDispatchMessage(IActionDispatch converter) {
        mDispatchMessages.remove(converter);
    }

    /**
     * 订阅（注册）行情，只有订阅后才可以收到行情数据的回调。
     *
     * @param object 页面对象
     * @param filter 过滤器
     */
    public void register(@NonNull Object object, @NonNull QuotationFilter filter) {
        String name = object.toString();
        // Registering the same key again only flushes the cache, and the new filter is not stored:
        // a second register with another filter keeps the first one.
        if (mRegisterMap.containsKey(name)) {
            flushCache();
        } else {
            mRegisterMap.put(name, filter);

            // Guards against registering the same subscriber twice, which EventBus rejects with an
            // exception.
            if (!EventBus.getDefault().isRegistered(object)) {
                EventBus.getDefault().register(object);
            }

            // Runs before flushCache because flushCache does nothing until a client exists, and
            // reconnect here is what creates the client.
            autoCheckConnection();

            // 刷新缓存数据
            flushCache();
        }
    }

    protected void autoCheckConnection(){
        if(mRegisterMap.size() > 0){// 如果有订阅者就开始链接
            // A missing, closed or flushed-and-closed client is rebuilt. An existing client that
            // is merely not open is only connected.
            if (mWebSocketClient == null || mWebSocketClient.isClosed() || mWebSocketClient.isFlushAndClose()) {
                reconnect();
            }else if(!mWebSocketClient.isOpen()){
                connect();
            }
        }else {
            // 没有订阅者就关闭行情链接
            destroy();
        }
    }

    /**
     * 反订阅（退订）行情
     *
     * @param object 页面对象
     */
    public void unregister(@NonNull Object object) {
        mRegisterMap.remove(object.toString());
        // Removes the entry before the check, so removing the last page leads autoCheckConnection
        // to destroy.
        EventBus.getDefault().unregister(object);

        autoCheckConnection();
    }

    /**
     * 发送行情
     *
     * @param message 行情信息
     */
    public void send(String message) {
        // A message sent while the socket is not open is dropped, not queued.
        if (mWebSocketClient != null && mWebSocketClient.isOpen()) {
            mWebSocketClient.send(message);
        }
    }

    /**
     * 刷如缓存数据
     */
    public void flushCache() {
        if (mWebSocketClient != null) {
            mWebSocketClient.flushCache();
        }
    }

    /**
     * 缓存的文件名
     */
    public String getCacheFileName() {
        // Returns null here. QuotationManager overrides it with a name.
        return null;
    }

    /**
     * 链接行情
     */
    public void connect() {
        if (mWebSocketClient != null) {
            mWebSocketClient.connect();
        } else {
            Log.e("ws", "行情资源已经释放，重新连接调用reconnect()方法。");
        }
    }

    /**
     * 销毁行情资源
     */
    public void destroy() {
        // The client is destroyed but the manager stays usable: reconnect or a new register builds
        // a fresh client.
        if (mWebSocketClient != null) {
            mWebSocketClient.destroy();
            mWebSocketClient = null;
        }

        // Nulling the timer stops state changes from scheduling a reconnect until
        // buildWebSocketClient creates a new timer.
        if (mConnectCountDownTimer != null) {
            mConnectCountDownTimer.cancel();
            mConnectCountDownTimer = null;
        }

        if (mCache != null) {
            mCache.evictAll();
        }

        // Clears the register map but leaves the objects registered with EventBus.
        mRegisterMap.clear();
    }

    /**
     * 断线后主动重链
     */
    public void reconnect() {
        // The old client is destroyed before a new one is built, so two sockets are never both
        // held here.
        if (mWebSocketClient != null) {
            mWebSocketClient.destroy();
            mWebSocketClient = null;
        }

        buildWebSocketClient();

        // Reached only when buildWebSocketClient did not throw, so mWebSocketClient is set.
        Log.w("ws", "准备重新连接：" + mWebSocketClient.getURI());
        connect();
    }

    public void reconnect(String url) {
        // Replaces the URL for this reconnect and every later one.
        this.mUrl = url;
        reconnect();
    }

    /**
     * 缓存键与值
     *
     * @param key   键
     * @param value 值
     */
    public void putCache(String key, String value) {
        // Stored in the shared LRU cache, which is emptied only by destroy.
        mCache.put(key, value);
    }
}
