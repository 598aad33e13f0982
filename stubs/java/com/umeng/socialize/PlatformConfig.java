// Stand-in for com.umeng.socialize.PlatformConfig of the Umeng share SDK (not served by any
// registry), written from the app's callers. Sharing is an outside service that is not rebuilt,
// so no platform is ever contacted with these keys.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
