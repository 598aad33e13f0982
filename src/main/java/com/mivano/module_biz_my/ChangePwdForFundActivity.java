/*
 * Fund-password screen that uses the same reset-password contract and presenter as the
 * login-password screen. The integer "type" extra defaults to 100. Only 101 shows the old-password
 * row and divider, adds a forgot-password link and changes the button label. A submit tap calls
 * the presenter, which answers with a failure toast or a plain finish. The screen is also
 * registered on the default EventBus from initDataInner to onDestroy, so a fund-password reset
 * success event closes it.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.event.ResetPwdFundSuccessEvent;
import com.mivano.module_baibeibase_biz.presenter.login.ResetPwdContract;
import com.mivano.module_baibeibase_biz.presenter.login.ResetPwdPresenterImpl;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/change_pwd_fund")
public class ChangePwdForFundActivity extends BramerelBaseActivity implements ResetPwdContract.View {
    @BindView(R2.id.tb)
    XTitleBar mTitleBar;
    @BindView(R2.id.ll_pwd)
    LinearLayout mLlPwdOld;
    @BindView(R2.id.view_divider_1)
    View mViewDivider;
    @BindView(R2.id.cet_pwd)
    ClearEditText mEtPwdOld;
    @BindView(R2.id.cet_pwd_new)
    ClearEditText mEtPwdNew;
    @BindView(R2.id.cet_pwd_new_2)
    ClearEditText mEtPwdNewTwo;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;

    ResetPwdContract.Presenter mPresenter;
    int mType;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new ResetPwdPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_change_pwd_fund;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 100, which skips the block below, so the old-password row and
        // divider keep the visibility the layout declares.
        mType = getIntent().getIntExtra("type", 100);

        if (101 == mType) {
            mTitleBar.setShowRight(true);
            mTitleBar.setShowImgRight(false);
            mTitleBar.setTextRight("忘记密码？");
            mBtnSubmit.setText("确认重置");
            mLlPwdOld.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
            mTitleBar.setmTitleBarRightListener((view) -> {
                // Passes 1 to the forgot-password route; the login-password screen passes 2.
                AppRouter.routeToForgetPwd(ChangePwdForFundActivity.this, 1);
            });

        }
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Enables onEventPwdForgetSubmitSuccess. It must stay paired with the unregister in
        // onDestroy, or the default bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R2.id.btn_submit)
    public void onClickSubmit() {
        mPresenter.resetPwd();
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public String getPwdOld() {
        return mEtPwdOld.getText().toString();

    }

    @Override
    public String getPwdNew() {
        return mEtPwdNew.getText().toString();
    }

    @Override
    public String getPwdSecond() {
        return mEtPwdNewTwo.getText().toString();
    }

    @Override
    public void onResetPwdFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResetPwdSuccess() {
        // Closes without a toast, unlike the login-password screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPwdForgetSubmitSuccess(ResetPwdFundSuccessEvent event) {
        finish();
    }
}
