/*
 * Debug screen that shows and flips two static switches in ApiConstant: local base URL and local
 * request parameters. Each checkbox writes its flag straight into ApiConstant and then rewrites
 * the summary text. The button routes to the splash screen so the app starts over with the new
 * flags.
 */
package com.mivano.baibeishiyimall.debug;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.http.ApiConstant;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;

/**
 * 调试页：切换 ApiConstant 的两个本地调试开关。接口实例在启动时创建，所以改完从启动页重启生效。
 */
@Route(path = "/home/debug")
public class DebugActivity extends BramerelBaseActivity {

    CheckBox mCbApiUrlLocal;
    CheckBox mCbApiParamsLocal;
    TextView mTvContent;

    @Override
    protected int getContextView() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mCbApiUrlLocal = findViewById(R.id.cb_api_url_local);
        mCbApiParamsLocal = findViewById(R.id.cb_api_params_local);
        mTvContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_btn).setOnClickListener(v -> AppRouter.routeToSplish(DebugActivity.this));
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // The boxes take the current flags before their listeners are attached, so this first
        // setChecked writes nothing back and does not refresh the text twice.
        mCbApiUrlLocal.setChecked(ApiConstant.sIsApiUrlLocalDebug);
        mCbApiParamsLocal.setChecked(ApiConstant.sIsApiParamsLocalDebug);
        mCbApiUrlLocal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ApiConstant.sIsApiUrlLocalDebug = isChecked;
            showContent();
        });
        mCbApiParamsLocal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ApiConstant.sIsApiParamsLocalDebug = isChecked;
            showContent();
        });
        showContent();
    }

    private void showContent() {
        // String.format here uses the default locale, and the two booleans print as true or false.
        mTvContent.setText(String.format("本地接口地址：%s\n接口地址本地调试：%s\n接口参数本地调试：%s\n（重启应用后生效）",
                ApiConstant.API_BASE_URL_LOCAL, ApiConstant.sIsApiUrlLocalDebug, ApiConstant.sIsApiParamsLocalDebug));
    }
}
