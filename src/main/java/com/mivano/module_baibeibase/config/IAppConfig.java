/*
 * Declares typed getter and setter pairs for app-level settings: guide version numbers, launcher
 * and switch JSON strings, the WeChat pay result URL and the search history list. The launcher and
 * switch getters may return null.
 */
package com.mivano.module_baibeibase.config;

import androidx.annotation.Nullable;

import java.util.List;

public interface IAppConfig {

    int getHomeGuideVersion();

    void setHomeGuideVersion(int homeGuideVersion);

    int getGuideVersion();

    void setGuideVersion(int guideVersion);

    @Nullable
    String getAppLauncherInfo();

    void setAppLauncherInfo(String json);

    @Nullable
    String getAppSwitch();

    void setAppSwitch(String json);

    String getWechatPayResultUrl();

    void setWechatPayResultUrl(String url);

    List<String> getSearchHistory();

    void setSearchHistory(List<String> historys);
}
