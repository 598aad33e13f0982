package com.bramerel.quotation.base;

import android.util.LruCache;

/**
 * 行情内存缓存
 *
 */
public class QuotationMemoryCache extends LruCache<String, String> {

    /**
     * Package-private, so only code in this package creates the cache.
     */
    QuotationMemoryCache() {
        this(null);
    }

    /**
     * sizeOf is not overridden, so each entry counts as 1. The limit is 5 × 1024 × 1024 =
     * 5,242,880 entries, not bytes. The name is ignored.
     */
    QuotationMemoryCache(String name) {
        // The cache size is 5MB
        super(5 * 1024 * 1024);
    }
}
