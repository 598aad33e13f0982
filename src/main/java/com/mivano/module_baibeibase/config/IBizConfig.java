/*
 * Typed getter and setter pairs, obtained through SharedPreferencesProxy.create, for the last
 * login phone, the trade switch model, and the app and trade config models that AppConfig persists
 * and reloads.
 */
package com.mivano.module_baibeibase.config;

import androidx.annotation.Nullable;

import com.mivano.module_baibeibase.model.ResAppConfigModel;
import com.mivano.module_baibeibase.model.ResAppTradeConfigModel;
import com.mivano.module_baibeibase.model.TradeAboutSwitchModel;

public interface IBizConfig {

    @Nullable
    String getPhoneLoginLast();

    void setPhoneLoginLast(String userName);

    TradeAboutSwitchModel getTradeAboutSwitchModel();

    void setTradeAboutSwitchModel(TradeAboutSwitchModel model);

    /**
     * AppConfig treats a null return as no saved config and falls back to a new empty model.
     */
    ResAppConfigModel getAppConfigInfo();

    void setAppConfigInfo(ResAppConfigModel model);

    ResAppTradeConfigModel getAppTradeConfigInfo();

    void setAppTradeConfigInfo(ResAppTradeConfigModel model);
}
