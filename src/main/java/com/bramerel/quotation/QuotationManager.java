/*
 * A lazily created singleton that fixes the base manager to one websocket URL. It registers the
 * market kline converter as the sole dispatcher at construction. Besides that it logs each
 * outgoing message and names the cache file. All connection, registration and caching work is
 * inherited.
 */
package com.bramerel.quotation;

import com.bramerel.quotation.base.BramerelQuotationManager;
import com.bramerel.quotation.converter.MarketKlineConverter;
import com.mivano.module_base.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/***
 * 行情管理器
 *
 *
 */
public final class QuotationManager extends BramerelQuotationManager {

    /**
     * volatile makes the double-checked locking below publish a fully constructed instance to
     * other threads.
     */
    private static volatile QuotationManager manager;

    private QuotationManager() {
        super("ws://market.example:19002/marketData");

        // Added before any client exists, so every client built later receives this converter in
        // its dispatcher list.
        this.addDispatchMessage(new MarketKlineConverter());
    }

    public static QuotationManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two racing
        // threads from each creating one.
        if (manager == null) {
            synchronized (QuotationManager.class) {
                if (manager == null) {
                    manager = new QuotationManager();
                }
            }
        }
        return manager;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void flushCache() {
        super.flushCache();
    }

    @Override
    public void send(String message) {
        Logger.i("ws", "发送消息：" + message);
        super.send(message);
    }

    @Override
    public String getCacheFileName() {
        return ".goal_quotation_cache";
    }


    private Map<String, String> mMapPageDatas = new HashMap<>();
}
