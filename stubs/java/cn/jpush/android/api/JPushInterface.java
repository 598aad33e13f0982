// Stand-in for cn.jpush.android.api.JPushInterface of the JPush Android SDK (not served by any
// registry). Push is an outside service that is not rebuilt: this only records that the app set
// it up.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean sInitialized;

    /**
     * No log to switch here.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
        sInitialized = true;
    }

    /**
     * Whether init was called.
     */
    public static boolean isInitialized() {
        return sInitialized;
    }
}
