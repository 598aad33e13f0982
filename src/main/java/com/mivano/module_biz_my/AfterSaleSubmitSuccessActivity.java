/*
 * Shows the confirmation screen after an after-sale request is submitted. Its two buttons either
 * open the after-sale list or return to the home tab, and each finishes this screen so Back does
 * not return to it.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;

@Route(path = "/my/after_sale_submit_success")
public class AfterSaleSubmitSuccessActivity extends BramerelBaseActivity {
    @Override
    protected int getContextView() {
        return R.layout.activity_after_sale_submit_success;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R2.id.tv_left)
    public void onClickLeft() {
        AppRouter.routeToMyAfterSaleList(this);
        finish();
    }

    @OnClick(R2.id.tv_right)
    public void onClickRight() {
        AppRouter.routeToMain(this, AppRouter.PARAMS_TYPE_MAIN_HOME);
        finish();
    }
}
