/*
 * Payment result screen with two exits. The left action opens the order list only when the screen
 * came from order submission, then closes. The right action opens the main screen on its home tab
 * and closes.
 */
package com.mivano.module_biz_order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;

@Route(path = "/order/pay_success")
public class PaySuccessActivity extends BramerelBaseActivity {

    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;

    @BindView(R.id.tv_pay_amount)
    TextView mTvPayAmount;

    String mFrom;

    @Override
    protected int getContextView() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Null when the launcher passed no "from" extra; onClickLeft then only finishes.
        mFrom = getIntent().getStringExtra("from");
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_left)
    public void onClickLeft() {
        // Calling equals on the constant keeps a null mFrom from throwing.
        if ("from_payment_submit".equals(mFrom)) {
            AppRouter.routeToMyOrderList(this);
        }
        finish();
    }

    @OnClick(R.id.tv_right)
    public void onClickRight() {
        AppRouter.routeToMain(this, AppRouter.PARAMS_TYPE_MAIN_HOME);
        finish();
    }

}
