package com.bramerel.sdk;

/**
 * SDK 的本地配置，由 SharedPreferencesProxy 生成实现并保存在 SharedPreferences 中。
 */
public interface SdkConfig {

    /**
     * 设备号，第一次请求时生成后保存，没有时为 null
     */
    String getDeviceId();

    void setDeviceId(String deviceId);
}
