/*
 * Application entry that sets up routing, the HTTP API, the floating window and push on the main
 * thread, then crash reporting tagged with the install channel. Last, it starts analytics and
 * social sharing on a background thread. getChannel reads the packaging channel through
 * WalleChannelReader, and the analytics setup uses it as well.
 */
package com.mivano.module_baibeibase.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.jpush.JPushUtils;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_base.base.BaseApplication;
import com.mivano.module_base.utils.PopupWindowManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * Application基类
 */
public class BramerelBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppRouter.init(sInstance);
        BramerelApi.init();
        PopupWindowManager.init(this);
        // Must run before any MainPopupWindowView.getInstance call, which throws while no layout
        // id is set; activities call getInstance from onCreate and onStart.
        MainPopupWindowView.init(R.layout.lay_popup_window);
        initJPush();

        // The delay is set before Bugly.init so it is in place when initialisation begins; 15 *
        // 1000 gives 15000.
        Beta.initDelay = 15 * 1000;
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        Bugly.setAppChannel(this, getChannel());
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

        // Analytics and sharing setup runs off the main thread. Any exception is only printed, so
        // a failure leaves those services uninitialised without crashing startup.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    /**
                     * 设置组件化的Log开关
                     * 参数: boolean 默认为false，如需查看LOG设置为true
                     */
                    UMConfigure.setLogEnabled(false);
                    UMConfigure.init(getApplicationContext(),"YOUR_UMENG_APP_KEY", BramerelBaseApplication.getChannel(),1,"");
                    UMShareAPI.get(getApplicationContext());
                    MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
                    //微信 appid appsecret
                    PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                    //QQ和Qzone appid appkey
                    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                    // Manual page mode matches the explicit onPageStart and onPageEnd calls in the
                    // base activity and base fragment.
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex is installed in attachBaseContext so that classes in secondary dex files can be
        // loaded before onCreate runs.
        MultiDex.install(this);
    }

    public static String getChannel() {
        String channel =  WalleChannelReader.getChannel(sInstance);
        // An empty or missing channel falls back to the fixed default code.
        return TextUtils.isEmpty(channel) ? "0001" : channel;
    }

    /**
     * 初始化推送
     */
    private void initJPush() {
        //设置开启日志 发布时请关闭日志
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        JPushUtils.getInstance().init(this);
    }
}
