/*
 * Shows a fixed page: it titles its bar, shows the app name resource and the package version name,
 * with the layout from getContextView and the two init hooks filling it.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_base.utils.PackageUtils;
import com.mivano.module_widget.titlebar.XTitleBar;

/**
 * 关于我们：应用名称与版本号。
 */
@Route(path = "/my/about_us")
public class AboutUsActivity extends BramerelBaseActivity {

    @Override
    protected int getContextView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((XTitleBar) findViewById(R.id.tb)).setTextCentent("关于我们");
    }

    /**
     * If getVersionName returns null, %s turns the text into 版本号Vnull.
     */
    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_version)).setText(String.format("版本号V%s", PackageUtils.getVersionName()));
    }
}
