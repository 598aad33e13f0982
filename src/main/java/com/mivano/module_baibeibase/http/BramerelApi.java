/*
 * Process-wide holder for the API provider: init builds it once and getInstance hands it out.
 */
package com.mivano.module_baibeibase.http;

public class BramerelApi {
    /**
     * Volatile so the double-checked locking in init publishes a fully constructed provider to
     * other threads.
     */
    private static volatile IApiProvider instance;

    public static void init() {
        if (instance == null) {
            synchronized (BramerelApi.class) {
                if (instance == null) {
                    // Building the provider also sets up the SessionManager, so this runs once no
                    // matter how often init is called.
                    instance = new BramerelApiProviderFactory(new DefaultRefrofitFactory());
                }
            }
        }
    }

    public static void reset() {
        // nothing to do
    }

    public static IApiProvider getInstance() {
        if (instance == null) {
            // Fails before init with a message asking for BramerelApi.init() to be called from the
            // Application.
            throw new NullPointerException("请在Application里面调动方法：BramerelApi.init()初始化接口实例。");
        }
        return instance;
    }
}
