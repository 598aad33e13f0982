/*
 * Runs the consignment sale flow inside one fragment container. It starts with the first-step
 * fragment. Once saleSuccess is called, it swaps in the second-step fragment carrying the request
 * model and turns off the back key, so the finished sale cannot be backed out of from here.
 */
package com.mivano.module_biz_my.sale;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.ReqConsignSaleInfoModel;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_biz_my.R;

@Route(path = "/my/consign_sale")
public class ConsignSaleActivity  extends BramerelBaseActivity{
    /**
     * While true, onBackPressed falls through to the default behaviour; saleSuccess sets it to
     * false and nothing in this class sets it back.
     */
    protected boolean mBackEnable  = true;

    @Override
    protected int getContextView() {
        return R.layout.activity_consign_sale;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, ConsignSaleOneFragment.newInstance()).commitAllowingStateLoss();

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Called by the first-step fragment after a successful submit; commitAllowingStateLoss lets
     * the swap go through even when state has already been saved.
     */
    public void saleSuccess(ReqConsignSaleInfoModel model) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, ConsignSaleTwoFragment.newInstance(model)).commitAllowingStateLoss();
        mBackEnable = false;
    }

    @Override
    public void onBackPressed() {
        if (mBackEnable) {
            super.onBackPressed();
        }
    }
}
