/*
 * Screen for changing a password in one of two modes, chosen by the integer "type" extra. Mode 1
 * turns all three fields into six-digit masked numeric inputs. Any other value keeps the layout's
 * fields and adds a title-bar link to the forgot-password route. A submit tap asks the lazily
 * created presenter to reset, and the result comes back through onResetPwdFailed or
 * onResetPwdSuccess.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.login.ResetPwdContract;
import com.mivano.module_baibeibase_biz.presenter.login.ResetPwdPresenterImpl;
import com.mivano.module_widget.ViewUtils;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

@Route(path = "/my/change_pwd")
public class ChangePwdActivity extends BramerelBaseActivity implements ResetPwdContract.View {
    @BindView(R2.id.tb)
    XTitleBar mTitleBar;
    @BindView(R2.id.cet_pwd)
    ClearEditText mEtPwdOld;
    @BindView(R2.id.cet_pwd_new)
    ClearEditText mEtPwdNew;
    @BindView(R2.id.cet_pwd_new_2)
    ClearEditText mEtPwdNewTwo;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Assigned only in getAppPresenter; onClickSubmit reads this field directly, so
     * getAppPresenter must have run before the first tap.
     */
    ResetPwdContract.Presenter mPresenter;
    /**
     * Set from the intent in initView and handed to the presenter by getType; 1 selects the
     * numeric layout, anything else the default one.
     */
    int mType;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Creates one presenter bound to this view on the first call and returns the same one
        // afterwards.
        if (mPresenter == null) {
            mPresenter = new ResetPwdPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A missing extra yields 0, which takes the else branch below.
        mType = getIntent().getIntExtra("type", 0);

        if (1 == mType) {
            mTitleBar.setTextCentent("资金密码");
            mEtPwdOld.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            // The number class with the password variation gives a numeric keypad with masked
            // digits; with the six-character filter above, the field holds at most six digits.
            mEtPwdOld.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            mEtPwdNew.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            mEtPwdNew.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            mEtPwdNewTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            mEtPwdNewTwo.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            mBtnSubmit.setText("确认重置");
        } else {
            mTitleBar.setTextCentent("修改密码");
            mTitleBar.setShowRight(true);
            mTitleBar.setShowImgRight(false);
            mTitleBar.setTextSizeRight(ViewUtils.sp2dp(this,16));
            mTitleBar.setTextRight("忘记密码？");
            mTitleBar.setmTitleBarRightListener((view) -> {
                // Opens the forgot-password screen with 2; the fund-password screen passes 1 to
                // the same route.
                AppRouter.routeToForgetPwd(ChangePwdActivity.this, 2);
            });
            mBtnSubmit.setText("确认修改");

        }
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R2.id.btn_submit)
    public void onClickSubmit() {
        // The presenter gets no arguments; the mode and the three field texts are available to it
        // through the getters below.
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
        Toast.makeText(this, "修改密码成功", Toast.LENGTH_SHORT).show();
        // Closes the screen after the confirmation toast.
        finish();
    }
}
