/*
 * Shows the result of a consignment sale from the request model passed in the "info" extra and
 * offers two ways out. Both buttons post a ConsignSaleSuccessEvent on the default EventBus before
 * closing, so subscribers elsewhere can react. The left button also routes to the main screen's my
 * tab first.
 */
package com.mivano.module_biz_my.sale;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.ReqConsignSaleInfoModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.event.ConsignSaleSuccessEvent;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;
import com.mivano.module_widget.titlebar.XTitleBar;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/my/consign_sale_success")
public class ConsignSaleSuccessActivity extends BramerelBaseActivity {
    ReqConsignSaleInfoModel mModel;
    @BindView(R2.id.tv_sale_amount)
    TextView mTvAmount;
    @BindView(R2.id.tv_hint)
    TextView mTvHint;
    @BindView(R2.id.btn_left)
    Button mBtnLeft;
    @BindView(R2.id.btn_right)
    Button mBtnRight;
    @BindView(R2.id.tb)
    XTitleBar mTitleBar;

    @Override
    protected int getContextView() {
        return R.layout.activity_consign_sale_success;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Requires the "info" extra; without it mModel is null and the next line throws.
        mModel = getIntent().getParcelableExtra("info");
        // The amount is shown exactly as stored on the model, inside a fixed label ending in 积分.
        mTvAmount.setText(String.format("寄售金额：%s积分", mModel.amount));
    }

    @OnClick(R2.id.btn_left)
    public void onClickLeft() {
        EventBus.getDefault().post(new ConsignSaleSuccessEvent());
        // The main screen is launched before finish, so this activity closes only after handing
        // over.
        AppRouter.routeToMain(this, AppRouter.PARAMS_TYPE_MAIN_MY);
        finish();
    }

    @OnClick(R2.id.btn_right)
    public void onClickRight() {
        EventBus.getDefault().post(new ConsignSaleSuccessEvent());
        finish();
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }
}
