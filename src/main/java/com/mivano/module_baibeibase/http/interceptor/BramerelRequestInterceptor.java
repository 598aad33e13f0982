/*
 * Reads the app's version name once at construction, falling back to "1.0.0" when the package
 * lookup throws or yields an empty name. intercept then hands back the incoming request untouched,
 * so requests pass through with no fields added.
 */
package com.mivano.module_baibeibase.http.interceptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bramerel.sdk.SdkConfig;
import com.syritix.guess.sdk.interceptor.AbsRequestBaseInterceptor;
import com.rae.swift.session.SessionManager;

import java.io.IOException;

import okhttp3.Request;

/**
 * 拦截器
 */
public class BramerelRequestInterceptor extends AbsRequestBaseInterceptor {

    private final SdkConfig mConfig;
    private SessionManager mSessionManager = SessionManager.getDefault();
    private String mAppVersion;
    private String mDeviceId;
    private static final String IP_ADDRESS = "";

    public BramerelRequestInterceptor(Context context, SdkConfig config) {
        mConfig = config;
        try {
            // The version comes from the PackageManager entry for this app's own package. Any
            // exception here selects the fallback, not just a missing package.
            mAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).versionName;
            if (TextUtils.isEmpty(mAppVersion)) {
                mAppVersion = "1.0.0";
            }
        } catch (Exception e) {
            e.printStackTrace();
            mAppVersion = "1.0.0";
        }
    }

    @Override
    public Request intercept (Request originRequest) throws IOException {

        return originRequest;
    }

}
