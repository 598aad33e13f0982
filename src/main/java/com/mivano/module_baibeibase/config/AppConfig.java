/*
 * Caches two server config models in static fields. init and initTradeConfig replace them and also
 * persist them through the IBizConfig preferences proxy. Most getters first run a check helper
 * that reloads the model from preferences if needed, or substitutes a new empty model, so the
 * field is never null when read. String flags count as on only for "1" (or "true" for personal
 * signing), so any other value, including null, counts as off.
 */
package com.mivano.module_baibeibase.config;

import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.ResAppConfigModel;
import com.mivano.module_baibeibase.model.ResAppTradeConfigModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_base.utils.SharedPreferencesProxy;

public class AppConfig {

    /**
     * A mutable flag separate from the isShowTradeModule() method, which reads the app config
     * instead; nothing shown here links the two.
     */
    public static boolean isShowTradeModule = false;

    public static void init(ResAppConfigModel config) {
        // Kept in memory and also written to preferences, so the check helper can restore it
        // whenever the static field is null.
        sResAppConfigModel = config;
        SharedPreferencesProxy.getInstance().create(IBizConfig.class).setAppConfigInfo(sResAppConfigModel);
    }

    public static void initTradeConfig(ResAppTradeConfigModel config) {
        sResAppTradeConfigModel = config;
        SharedPreferencesProxy.getInstance().create(IBizConfig.class).setAppTradeConfigInfo(sResAppTradeConfigModel);
    }

    private static ResAppConfigModel sResAppConfigModel;
    private static ResAppTradeConfigModel sResAppTradeConfigModel;

    // 交易时间关闭时 是否展示交易图
    public static boolean isShowKLineStallView() {
        checkAppTradeConfigModel();
        // equals is called on the constant, so a null field yields false instead of throwing.
        return "1".equals(sResAppTradeConfigModel.getQuotationAreaShow());
    }

    // k线
    public static boolean isShowKLineView() {
        checkAppTradeConfigModel();
        return "1".equals(sResAppTradeConfigModel.getMarketAreaShow());
    }

    public static boolean isOpenTrade() {
        checkAppTradeConfigModel();
        return "1".equals(sResAppTradeConfigModel.getTradeTimeFlag());
    }

    public static float getFeeRate() {
        checkAppConfigModel();
        float result = 0;
        // A null or non-numeric rate makes parseFloat throw; the error is logged and 0 is
        // returned. For example, "0.006" gives 0.006f, while "" gives 0.
        try {
            result = Float.parseFloat(sResAppConfigModel.getWithdrawFeeRate());
        } catch (Exception e) {
            Logger.e("config", "获取手续费率转换异常");
        }
        return result;
    }

    public static float getFeeMinLimit() {
        checkAppConfigModel();
        return sResAppConfigModel.getWithdrawFee();
    }

    // 是否显示个人签约，当为true时，下拉显示个人签约，为false时，不显示个人签约
    public static boolean isShowPersonSignOnly() {
        checkAppConfigModel();
        return "true".equals(sResAppConfigModel.getPersonalOrEnterprise());
    }

    // 处理app model
    private static void checkAppConfigModel() {
        // Falls back from memory to saved preferences and then to a fresh default model, so the
        // field is non-null after this call.
        if (sResAppConfigModel == null) {
            sResAppConfigModel = SharedPreferencesProxy.getInstance().create(IBizConfig.class).getAppConfigInfo();
        }
        if (sResAppConfigModel == null) {
            sResAppConfigModel = new ResAppConfigModel();
        }
    }

    // 处理 交易config
    private static void checkAppTradeConfigModel() {
        if (sResAppTradeConfigModel == null) {
            sResAppTradeConfigModel = SharedPreferencesProxy.getInstance().create(IBizConfig.class).getAppTradeConfigInfo();
        }
        if (sResAppTradeConfigModel == null) {
            sResAppTradeConfigModel = new ResAppTradeConfigModel();
        }
    }

    // 是否显示交易入口
    public static boolean isShowTradeModule() {
        checkAppConfigModel();
        return "1".equals(sResAppConfigModel.getIsShowBuySell());
    }

    // 是否显示客服
    public static boolean isShowCall() {
        checkAppConfigModel();
        return sResAppConfigModel.isOpenCasuallyCall();
    }

    // 第一次交易显示协议
    public static boolean isShowTradeProtocol() {
        // Depends only on the logged-in user; when there is no user, no protocol prompt is shown.
        UserInfo userInfo = SessionManager.getDefault().getUser();
        if (userInfo != null) {
            return userInfo.isFirstTrade();
        }
        return false;
    }

    public static boolean isShowPop() {
        return false;
    }
}
