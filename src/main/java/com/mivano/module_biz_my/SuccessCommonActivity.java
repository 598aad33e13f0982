/*
 * Result screen shared by two flows, chosen by the "type" intent extra. Type 1, which is also the
 * default, shows signing-success texts; any other value shows transfer-success texts. initView
 * reads the type once into mType and sets the title, hint and both button labels. The click
 * handlers branch on the same mType. In the transfer case they post EventBus events before closing
 * this screen.
 */
package com.mivano.module_biz_my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.event.PropertyTransferOutSuccessFinishPageEvent;
import com.mivano.module_baibeibase_biz.event.TransferOutAmountCleanAmountEvent;
import com.mivano.module_widget.titlebar.XTitleBar;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/my/success_common")
public class SuccessCommonActivity extends BramerelBaseActivity {

    @BindView(R2.id.tb)
    XTitleBar mTitleBar;
    @BindView(R2.id.tv_hint)
    TextView mTvHint;
    @BindView(R2.id.btn_left)
    Button mBtnLeft;
    @BindView(R2.id.btn_right)
    Button mBtnRight;

    /**
     * Kept from initView so the click handlers follow the same flow as the texts on screen.
     */
    int mType;

    @Override
    protected int getContextView() {
        return R.layout.activity_success_common;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Defaults to 1, so a launch without the extra shows the signing variant.
        mType = intent.getIntExtra("type", 1);

        String title = "";
        String hint = "";
        String ltext = "", rtext = "";
        if (1 == mType) {
            title = "签约";
            hint = "签约成功";
            ltext = "返回首页";
            rtext = "去充值";
        } else {
            title = "资金转账";
            hint = "转账成功";
            ltext = "查看记录";
            rtext = "继续转账";
        }
        mTitleBar.setTextCentent(title);
        mTvHint.setText(hint);
        mBtnLeft.setText(ltext);
        mBtnRight.setText(rtext);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R2.id.btn_left)
    public void onClickLeft() {
        // The handler acts only when mType is 1 or 0; for other values the tap leaves the screen
        // as it is.
        if (1 == mType) {
            AppRouter.routeToMain(this);
            finish();
        } else if (0 == mType) {
            // Posts PropertyTransferOutSuccessFinishPageEvent to current subscribers, then closes
            // this screen.
            EventBus.getDefault().post(new PropertyTransferOutSuccessFinishPageEvent());
            finish();
        }
    }

    @OnClick(R2.id.btn_right)
    public void onClickRight() {
        if (1 == mType) {
            // The signing case closes this screen and returns to the screen beneath it.
            finish();
        } else if (0 == mType) {
            // Posts TransferOutAmountCleanAmountEvent to current subscribers before closing, so
            // they receive it while this screen is still open.
            EventBus.getDefault().post(new TransferOutAmountCleanAmountEvent());
            finish();
        }
    }
}
