/*
 * Implements a screen for giving tokens to another user, identified by the name and mobile number
 * typed in. The user also enters an amount and an SMS code, and must tick an agreement before
 * submitting. Input is read by the TokenGiveContract presenter through the getters, and results
 * come back through the on* callbacks. A separate presenter handles the SMS code: it is created on
 * first tap and calls back into the countdown methods. The balance label is filled from the
 * session user and refreshed by UserInfoUpdateEvent through EventBus, which is registered in
 * initView and unregistered in onDestroy.
 */
package com.mivano.module_biz_my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.biz.TradeProtocolUtils;
import com.mivano.module_baibeibase.model.ResTokenGiveFeeInfoModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.UserInfoUpdateEvent;
import com.mivano.module_baibeibase_biz.presenter.my.GetSmsCodeContract;
import com.mivano.module_baibeibase_biz.presenter.my.GetSmsCodePresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.my.TokenGiveContract;
import com.mivano.module_baibeibase_biz.presenter.my.TokenGivePresenterImpl;
import com.mivano.module_base.helper.EtDecimalLimitFilter;
import com.mivano.module_base.helper.EtNumberHelperV4;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.et.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/token_give")
public class TokenGiveActivity extends BramerelBaseActivity
        implements TokenGiveContract.View, GetSmsCodeContract.View {
    @BindView(R2.id.tv_code_get)
    TextView mTvCode;
    @BindView(R2.id.tv_tips_two)
    TextView mTvTips;
    @BindView(R2.id.cet_name)
    ClearEditText mEtName;
    @BindView(R2.id.cet_mobile)
    ClearEditText mEtMobile;
    @BindView(R2.id.cet_count)
    ClearEditText mEtCount;
    @BindView(R2.id.cet_code)
    ClearEditText mEtCode;
    @BindView(R2.id.tv_token_enable)
    TextView mTvTokenEnable;
    @BindView(R2.id.tv_fee)
    TextView mTvFee;
    @BindView(R2.id.iv_protocol)
    ImageView mIvProtocol;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Created lazily in getAppPresenter. onEditTextChange and onClickSubmit call it without a null
     * check, so they depend on getAppPresenter having run first.
     */
    TokenGiveContract.Presenter mPresenter;
    /**
     * Stays null until the first tap on the code button, which is why onDestroy checks it before
     * destroying it.
     */
    GetSmsCodeContract.Presenter mPresenterSms;
    EtNumberHelperV4 mEtHelper;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new TokenGivePresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_token_give;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to a
        // finished activity.
        EventBus.getDefault().register(this);

        // Sets the initial state, so the button starts disabled while the fields are empty.
        setBtnSubmitEnable();
        // Only the visual state is reset here. The tag stays null, which onClickSubmit and
        // setSelIv both treat as not agreed.
        mIvProtocol.setSelected(false);
        // The name, mobile and code fields re-check the submit button after every edit. The amount
        // field does the same through mEtHelper below.
        mEtMobile.setTextChangeWatcher(new ClearEditText.ITextChangeWatcher() {
            @Override
            public void whenChange(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeChange(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterChange(Editable s) {
                setBtnSubmitEnable();
            }
        });

        mEtName.setTextChangeWatcher(new ClearEditText.ITextChangeWatcher() {
            @Override
            public void whenChange(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeChange(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterChange(Editable s) {
                setBtnSubmitEnable();
            }
        });

        mEtCode.setTextChangeWatcher(new ClearEditText.ITextChangeWatcher() {
            @Override
            public void whenChange(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeChange(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterChange(Editable s) {
                setBtnSubmitEnable();
            }
        });

        mEtHelper = new EtNumberHelperV4();
        mEtHelper.withView(mEtCount, null, null);
        mEtHelper.setLimit(Double.MIN_VALUE, 0.01d, 0.01f);
        mEtHelper.setOnClickListener(new EtNumberHelperV4.IOnClickListener() {
            @Override
            public boolean onClickPlus(String value) {
                return false;
            }

            @Override
            public boolean onClickSub(String value) {
                return false;
            }

            // Each amount edit re-checks the button and asks the presenter to recompute from the
            // new value. The result appears to arrive through onShowTips in mTvFee.
            @Override
            public boolean onEditTextChange(String value) {
                setBtnSubmitEnable();
                mPresenter.calcToken(value);
                return false;
            }
        });
        mEtHelper.addFilter(new EtDecimalLimitFilter());
        // Passing null makes setTokenCount fall back to the session user, so the balance shows
        // before any update event arrives.
        setTokenCount(null);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPresenterSms != null) {
            mPresenterSms.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R2.id.tv_code_get)
    public void onClickGetCode() {
        if (mPresenterSms == null) {
            mPresenterSms = new GetSmsCodePresenterImpl(this);
        }
        mPresenterSms.sendSMSCode();
    }

    /**
     * Submission has two gates: setBtnSubmitEnable requires all four fields to be non-empty, and
     * this method requires the agreement tag to be "1". Only then is the keyboard hidden and the
     * presenter's preSubmit called.
     */
    @OnClick(R2.id.btn_submit)
    public void onClickSubmit() {
        // 协议是否选中
        Object tag = mIvProtocol.getTag();
        // Reads the tag rather than isSelected(), so the tag written by setSelIv is the value that
        // counts.
        boolean isSel = tag != null && "1".equalsIgnoreCase((String) tag);
        if (!isSel) {
            Toast.makeText(this, "请同意协议！", Toast.LENGTH_SHORT).show();
            return ;
        }

        InputMethodManagerUtils.hideSoftInput(this);
        mPresenter.preSubmit();
    }

    @OnClick(R2.id.ll_protocol_sel)
    public void onClickSelProtocol() {
        setSelIv();
    }

    @OnClick(R2.id.tv_protocol)
    public void onClickProtocol() {
        TradeProtocolUtils.showTokenGiveProtocol(TokenGiveActivity.this);
    }

    /**
     * Toggles agreement by flipping the tag between "1" and "0" and mirroring it in the selected
     * state. Starting from the null tag set up in initView, the first tap yields "1" and selected.
     */
    private void setSelIv() {
        Object tag = mIvProtocol.getTag();
        boolean isSel = !(tag != null && "1".equalsIgnoreCase((String) tag));

        mIvProtocol.setSelected(isSel);
        mIvProtocol.setTag(isSel ? "1" : "0");
    }

    /**
     * These four getters return raw field text, possibly empty. The presenter reads them when it
     * needs the form's values.
     */
    @Override
    public String getMobile() {
        return mEtMobile.getText().toString();
    }

    @Override
    public String getName() {
        return mEtName.getText().toString();
    }

    @Override
    public String getCount() {
        return mEtCount.getText().toString();
    }

    @Override
    public String getCode() {
        return mEtCode.getText().toString();
    }

    @Override
    public void onGetTokenGiveFeeInfoSuccess(ResTokenGiveFeeInfoModel model) {
        mTvTips.setText(model.feeTips);
    }

    @Override
    public void onGetTokenGiveFeeInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowTips(String tips) {
        mTvFee.setText(tips);
    }

    @Override
    public void onSubmitFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitSuccess() {
        // The first button closes the screen. The second clears all four fields and moves focus to
        // the name field so another gift can be entered.
        DialogShowUtils.showDialogTwoBtn(this,
                "赠送成功！", "返回", "继续赠送",
                new IDialogBtnClickListener<String>() {
                    @Override
                    public void onClickListener(View view) {
                        finish();
                    }
                },
                new IDialogBtnClickListener<String>() {
                    @Override
                    public void onClickListener(View view) {
                        mEtName.requestFocus();
                        mEtCount.setText(null);
                        mEtCode.setText(null);
                        mEtMobile.setText(null);
                        mEtName.setText(null);
                    }
                });
    }

    /**
     * Delivered on the main thread because it updates a view. Events without user info are
     * ignored, so the session fallback in setTokenCount is not used from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUserInfo(UserInfoUpdateEvent event) {
        if (event.mUserInfo != null) {
            setTokenCount(event.mUserInfo);
        }
    }

    /**
     * Uses the given user, or the session user if null. If neither exists, the balance label is
     * left unchanged.
     */
    private void setTokenCount(UserInfo userInfo) {
        if (userInfo == null) {
            userInfo = (UserInfo) SessionManager.getDefault().getUser();
        }
        if (userInfo == null) {
            return;
        }

        mTvTokenEnable.setText(FormatUtils.formatAmount(userInfo.getPassCardBalance()));
    }

    /**
     * Returns the logged-in user's own mobile, not the recipient typed in mEtMobile. It returns an
     * empty string when no user is in session.
     */
    @Override
    public String getPhone() {
        UserInfo user = (UserInfo) SessionManager.getDefault().getUser();
        return user != null ? user.getMobile() : "";
    }

    /**
     * Failure and countdown finish leave the code button in the same state: text reset and button
     * re-enabled. The countdown disables it so no second request can start meanwhile.
     */
    @Override
    public void onSmsFailed(String errorTips) {
        Toast.makeText(this, errorTips, Toast.LENGTH_SHORT).show();
        mTvCode.setText("重新获取");
        mTvCode.setEnabled(true);
        mTvCode.setTextColor(Color.parseColor("#C00808"));
    }

    @Override
    public void onSmsCountDown(int time, String s) {
        // Only the text form s is shown, with a suffix appended. The numeric time is not used.
        mTvCode.setText(s + "后重获");
        mTvCode.setEnabled(false);
        mTvCode.setTextColor(Color.parseColor("#C00808"));
    }

    @Override
    public void onSmsCountDownFinish() {
        mTvCode.setText("重新获取");
        mTvCode.setEnabled(true);
        mTvCode.setTextColor(Color.parseColor("#C00808"));
    }

    @Override
    public void onSmsSuccess() {

    }

    @Override
    public String getSendSmsType() {
        return "7";
    }

    @Override
    public String getUrlType() {
        return "normal";
    }

    /**
     * The chained ternaries amount to a logical AND. The button is enabled only when name, mobile,
     * code and amount are all non-empty, for example an empty code alone disables it.
     */
    private void setBtnSubmitEnable() {
        boolean enable = TextUtils.isEmpty(mEtName.getText().toString()) ? false :
                TextUtils.isEmpty(mEtMobile.getText().toString()) ? false :
                        TextUtils.isEmpty(mEtCode.getText().toString()) ? false :
                                !TextUtils.isEmpty(mEtCount.getText().toString());

        mBtnSubmit.setEnabled(enable);
    }
}
