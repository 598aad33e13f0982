/*
 * Shows the user's pass card balance and a count field, and exchanges the entered count after a
 * confirm dialog. The activity is the View of a WrExchangeContract presenter. Each edit of the
 * count sends the text to calcIntegral, which answers through onShowTips. The submit button hides
 * the keyboard and calls preSubmit, and submit itself runs only from the dialog built in
 * onShowSubmitDialog. The balance comes from the session user at start, then from
 * UserInfoUpdateEvent posts handled on the main thread while the activity is registered with
 * EventBus, from initView until onDestroy.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.ResWrExchangeFeeInfoModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog1;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.UserInfoUpdateEvent;
import com.mivano.module_baibeibase_biz.presenter.my.WrExchangeContract;
import com.mivano.module_baibeibase_biz.presenter.my.WrExchangePresenterImpl;
import com.mivano.module_base.helper.EtNumberHelperV3;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.et.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/wr_exchange")
public class WRExchangeActivity extends BramerelBaseActivity implements WrExchangeContract.View {
    /**
     * Last fee info received from the presenter; null until onGetWrExchangeFeeInfoSuccess runs.
     */
    ResWrExchangeFeeInfoModel mModel;

    @BindView(R2.id.tv_exchange_tips)
    TextView mTvTipsExchange;

    @BindView(R2.id.cet_count)
    ClearEditText mEtCount;

    @BindView(R2.id.tv_integral)
    TextView mTvIntegral;

    /**
     * Attached to mEtCount in initView; its listener forwards each text change to the presenter.
     */
    EtNumberHelperV3 mEtHelper;

    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R2.id.tv_tips)
    TextView mTvTips;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Creates the presenter once and returns the same instance afterwards. The listeners below
        // use mPresenter directly, so it must already be set through this method before they fire.
        if (mPresenter == null) {
            mPresenter = new WrExchangePresenterImpl(this);
        }
        return mPresenter;
    }

    WrExchangeContract.Presenter mPresenter;

    @Override
    protected int getContextView() {
        return R.layout.activity_wr_exchange;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. Without this call onEventUpdateUserInfo never
        // receives events; without the unregister the bus keeps a reference to the finished
        // activity.
        EventBus.getDefault().register(this);

        // Passing null makes setIntegral fall back to the session user, so a balance shows before
        // any update event arrives.
        setIntegral(null);

        mEtHelper = new EtNumberHelperV3();
        mEtHelper.withView(mEtCount, null, null);
        mEtHelper.setLimit(Double.MIN_VALUE, 1d, 0.1f);
        mEtHelper.setOnClickListener(new EtNumberHelperV3.IOnClickListener() {
            @Override
            public boolean onEditTextChange(String value) {
                // Sends the raw field text on every change; the presenter reports the result back
                // through onShowTips.
                mPresenter.calcIntegral(value);
                return false;
            }

            @Override
            public boolean onClickPlus(String value) {
                return false;
            }

            @Override
            public boolean onClickSub(String value) {
                return false;
            }
        });
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @OnClick(R2.id.btn_submit)
    public void onClickSubmit() {
        // Closes the keyboard first, then leaves the next step to the presenter; nothing is
        // submitted until the dialog is confirmed.
        InputMethodManagerUtils.hideSoftInput(mEtCount.getContext(), mEtCount);

        mPresenter.preSubmit();
    }

    @Override
    public String getCount() {
        // Raw field text, possibly empty. The presenter pulls it through the contract rather than
        // receiving it as an argument.
        return mEtCount.getText().toString();
    }

    @Override
    public void onGetWrExchangeFeeInfoSuccess(ResWrExchangeFeeInfoModel model) {
        mModel = model;

        // Joins the charge message and the time message on two lines, so messages "A" and "B"
        // display as "A", then "B" below it.
        StringBuffer sb = new StringBuffer(mModel.chargeMessage);
        sb.append("\n");
        sb.append(mModel.timeMessage);

        mTvTips.setText(sb);
    }

    @Override
    public void onGetWrExchangeFeeInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowTips(String tips) {
        mTvTipsExchange.setText(tips);
    }

    @Override
    public void onShowSubmitDialog(String content) {
        CommonDailog1.Common1DialogModel model = new CommonDailog1.Common1DialogModel();
        model.txtTitle = "确认提取？";
        model.t = content;

        // Only the last listener calls submit; the listener slot before it is null, so that path
        // takes no action.
        DialogShowUtils.showDialogTwoBtn(this, model, null, new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View pV) {
                mPresenter.submit();
            }
        });
    }

    @Override
    public void onSubmitFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitSuccess() {
        DialogShowUtils.showDialogOneBtn(this, "提交成功！");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUserInfo(UserInfoUpdateEvent pUpdateEvent) {
        // An event without user info is ignored. Passing its null on would make setIntegral reread
        // the session user instead.
        if (pUpdateEvent.mUserInfo != null) {
            setIntegral(pUpdateEvent.mUserInfo);
        }
    }

    private void setIntegral(UserInfo pUserInfo) {
        // An explicit user wins over the session user. If neither exists, the balance text keeps
        // its previous value.
        UserInfo user = pUserInfo == null ? (UserInfo) SessionManager.getDefault().getUser() : pUserInfo;
        if (user == null) {
            return;
        }
        mTvIntegral.setText(FormatUtils.formatAmount(user.getPassCardBalance()));
    }
}
