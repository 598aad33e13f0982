/*
 * Wraps a Java-WebSocket client that receives JSON text frames of the form {"type":...,
 * "data":...}. It sends each frame to every IActionDispatch whose handleAction accepts the type,
 * then posts the converted object through a main-thread dispatcher along with a per-name filter
 * callback. Matching raw bodies may be stored in a QuotationMemoryCache. connect replays that
 * cache through the same routing before it opens the socket. Connection changes go both to a state
 * listener and out as QuotationConnectEvent posts.
 */
package com.bramerel.quotation.base;

import android.text.TextUtils;
import android.util.Log;

import com.bramerel.quotation.base.event.QuotationConnectEvent;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.IPostFilter;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

class QuotationWebSocketClient extends WebSocketClient {

    static final String TAG = "ws";

    /**
     * Both converted messages and connection events are posted through this one dispatcher.
     */
    private final IEventDispatch mDispatch = new MainThreadDispatch();
    private ConnectionStateChangeLister mConnectionStateChangeLister;
    private QuotationMemoryCache mCache;
    private List<IActionDispatch> mDispatchMessages;
    interface ConnectionStateChangeLister {
        void onStateChange(SocketState mSocketState);
    }

    /**
     * Keyed by the toString of the object the filter callback receives; a name missing from the
     * map makes the callback return true.
     */
    private final HashMap<String, QuotationFilter> mFilterMap;
    /**
     * Set only in onClose, and combined with the library's own flag in isClosed.
     */
    private boolean mIsClosed;
    /**
     * Set once super.connect has run, so later connect calls never start the socket again.
     */
    private boolean mIsInitialized;

    QuotationWebSocketClient(String serverUri, QuotationMemoryCache cache,
                             List<IActionDispatch> dispatches, HashMap<String, QuotationFilter> filters,
                             int connectTimeout) {
        super(URI.create(serverUri),
                new Draft_6455(), null, connectTimeout);
        mCache = cache;
        mFilterMap = filters;
        mDispatchMessages = dispatches;
    }


    public void setConnectionStateChangeLister(ConnectionStateChangeLister connectionStateChangeLister) {
        this.mConnectionStateChangeLister = connectionStateChangeLister;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d(TAG, "成功连接上服务器：" + getURI() + " --> " + handshakedata.getHttpStatusMessage());
        postConnectionEvent(true);
    }

    @Override
    public void onMessage(String message) {
        // Only non-empty text whose trimmed form begins with '{' is parsed; anything else is
        // logged and dropped.
        if (TextUtils.isEmpty(message) || !message.trim().startsWith("{")) {
            Log.w(TAG, "接收到不符合的消息：\n" + message);
            return;
        }
        Log.d(TAG, "接收到消息：\n" + message);
        dispatchMessage(message);
    }



    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.w(TAG, "客户端连接断开  with exit code " + code + " additional info: " + reason);
        // onClose reports Closed and posts no event, while onError reports Finish and also posts a
        // failed QuotationConnectEvent.
        mConnectionStateChangeLister.onStateChange(SocketState.Closed);
        mIsClosed = true;
    }

    @Override
    public void onError(Exception ex) {
        mConnectionStateChangeLister.onStateChange(SocketState.Finish);
        postConnectionEvent(false);
        Log.e(TAG, "客户端连接出错！", ex);
    }

    /**
     * 连接到服务器
     */
    @Override
    public void connect() {
        // The cache is replayed on every call, before the connect attempt, even when the socket is
        // already open or started.
        if (mCache != null && mCache.size() > 0) {
            flushCache();
        }
        // Because mIsInitialized never resets, super.connect runs at most once per instance;
        // reconnecting after a close needs a new client.
        if (!mIsInitialized && !isOpen() && !isClosed()) {
            super.connect();
            mIsInitialized = true;
            Log.d(TAG, "正在连接服务器：" + getURI());
        }
    }

    @Override
    public boolean isClosed() {
        // True only after onClose has run and the library also reports closed, so an instance that
        // never connected is not treated as closed.
        return mIsClosed && super.isClosed();
    }

    /**
     * 分发消息
     *
     * @param message
     */
    private void dispatchMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            // Example: {"type":"winning","data":{"id":1}} gives action "winning" and body
            // {"id":1}; a string data value passes through as its plain text.
            if (!jsonObject.has("data") || !jsonObject.has("type")) {
                Log.w(TAG, "数据不符合规范：" + message);
                return;
            }
            String action = jsonObject.getString("type");
            String body = jsonObject.get("data").toString();
            dispatch(action, body);
        } catch (Exception e) {
            // Malformed JSON only logs here; nothing is dispatched.
            Log.e(TAG, "消息解析失败：" + message, e);
        }
    }

    private void dispatch(String action, String body) {
        // Every dispatcher that accepts the action runs, not just the first match.
        for (IActionDispatch dispatchMessage : mDispatchMessages) {
            try {
                if (dispatchMessage.handleAction(action)) {
                    // The raw body is cached before conversion, so it is stored even if convert
                    // throws or returns null.
                    if (mCache != null && dispatchMessage.canCache()) {
                        mCache.put(action, body);
                    }
                    final Object entry = dispatchMessage.convert(body);
                    if (entry == null) {
                        continue;
                    }
                    // The callback returns true when the name has no filter; otherwise it returns
                    // false only when that filter has this action and the converter's dispatch
                    // accepts the entry.
                    mDispatch.post(entry, new IPostFilter() {
                        @Override
                        public boolean filter(Object messageInfo) {
                            String name = messageInfo.toString();
                            if (!mFilterMap.containsKey(name)) {
                                return true;
                            }
                            QuotationFilter filter = mFilterMap.get(name);
                            return !(filter.hasAction(action) && dispatchMessage.dispatch(filter, entry));
                        }
                    });
                }
            } catch (Exception e) {
                // Each dispatcher is wrapped separately, so one failing convert or post does not
                // stop the rest.
                e.printStackTrace();
            }
        }
    }

    private void postEvent(Object event) {
        mDispatch.post(event);
    }

    private void postConnectionEvent(boolean success) {
        postEvent(new QuotationConnectEvent(success));
    }

    public void flushCache() {
        if (mCache == null) {
            return;
        }

        // Replays one stored body per action key back through dispatch; cacheable dispatchers
        // store it again as they handle it.
        Map<String, String> snapshot = mCache.snapshot();
        if (snapshot != null && snapshot.size() > 0) {
            Set<Map.Entry<String, String>> entrySet = snapshot.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String message = entry.getValue();
                Log.d(TAG, "从缓存中获取消息：\n" + message);
                dispatch(entry.getKey(), entry.getValue());
            }
        }
    }

    void destroy() {
        // Closes first, then drops the cache, so later connect, dispatch and flushCache calls skip
        // caching and replay.
        close();
        if (mCache != null) {
            mCache = null;
        }
    }

    enum SocketState {
        Empty,
        Closed,
        Finish
    }

}
