/*
 * Hosts the real-name verification screen at route /my/certification and places an
 * AutonymOneFragment in the fm_container slot when the view is set up.
 */
package com.mivano.module_biz_my.sign;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.ResAutonymInfoModel;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_biz_my.R;

@Route(path = "/my/certification")
public class AutonymActivity extends BramerelBaseActivity {

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // but the change can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, AutonymOneFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getContextView() {
        return R.layout.activity_autonym;
    }

    /**
     * Swaps in a fresh AutonymOneFragment, dropping the current one along with any text entered in
     * it.
     */
    public void jumpToNext(ResAutonymInfoModel input) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, AutonymOneFragment.newInstance()).commitAllowingStateLoss();
    }
}
