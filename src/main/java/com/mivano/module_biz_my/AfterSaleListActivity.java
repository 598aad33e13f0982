/*
 * Hosts the after-sale list: its layout provides a container and initView places a new
 * AfterSaleListFragment in it.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_biz_my.fragment.AfterSaleListFragment;

@Route(path = "/my/after_sale_list")
public class AfterSaleListActivity extends BramerelBaseActivity {


    @Override
    protected int getContextView () {
        return R.layout.activity_after_sale_list;
    }

    @Override
    protected void initView (@Nullable Bundle savedInstanceState ) {
        // commitAllowingStateLoss does not throw when state has already been saved, and replace
        // swaps out any fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, AfterSaleListFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected void initDataInner (@Nullable Bundle savedInstanceState ) {

    }
}
