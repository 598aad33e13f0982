package com.mivano.module_baibeibase.jpush;

import android.content.Context;

/**
 * 推送的应用级入口。cn.jpush.android.api.JPushInterface.init must run first (BramerelBaseApplication.initJPush);
 * notifications are then handled by BramerelJPushReceiver.
 */
public class JPushUtils {
    private static volatile JPushUtils sInstance;

    private Context mContext;

    private JPushUtils() {
    }

    public static JPushUtils getInstance() {
        if (sInstance == null) {
            synchronized (JPushUtils.class) {
                if (sInstance == null) {
                    sInstance = new JPushUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the application context. A second call only replaces it.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
