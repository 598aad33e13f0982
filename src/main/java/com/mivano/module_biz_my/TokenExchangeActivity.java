/*
 * Exchange screen where the user enters a count, sees tips, confirms in a dialog and submits
 * through a TokenExchangeContract presenter. Each edit of the count goes to calcIntegral. A submit
 * tap hides the keyboard and calls preSubmit. The presenter answers through onShowTips,
 * onShowSubmitDialog, onSubmitSuccess and onSubmitFailed, and the dialog's confirm button calls
 * submit. The balance label is filled from the session user in initView. It is refreshed by
 * UserInfoUpdateEvent while the activity is registered with EventBus, from initView until
 * onDestroy.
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
import com.mivano.module_baibeibase.model.ResTokenExchangeFeeInfoModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog1;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.UserInfoUpdateEvent;
import com.mivano.module_baibeibase_biz.presenter.my.TokenExchangeContract;
import com.mivano.module_baibeibase_biz.presenter.my.TokenExchangePresenterImpl;
import com.mivano.module_base.helper.EtNumberHelperV3;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.et.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/token_exchange")
public class TokenExchangeActivity extends BramerelBaseActivity implements TokenExchangeContract.View {

    @BindView(R2.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R2.id.tv_exchange_tips)
    TextView mTvTipsExchange;
    @BindView(R2.id.cet_count)
    ClearEditText mEtCount;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Created only in getAppPresenter; the text-change callback, the submit tap and the confirm
     * button all use it directly, so each relies on it already existing.
     */
    TokenExchangeContract.Presenter mPresenter;
    /**
     * Fee info saved from onGetTokenExchangeFeeInfoSuccess; it is replaced on each success.
     */
    ResTokenExchangeFeeInfoModel mModel;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new TokenExchangePresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_token_exchange;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so events arrive only while this screen exists.
        EventBus.getDefault().register(this);

        // Passing null makes setIntegral fall back to the session's current user.
        setIntegral(null);

        mEtHelper = new EtNumberHelperV3();
        // The helper is attached to the count field, and its limits are passed as given.
        mEtHelper.withView(mEtCount, null, null);
        mEtHelper.setLimit(Double.MIN_VALUE, 1, 1.0f);
        mEtHelper.setOnClickListener(new EtNumberHelperV3.IOnClickListener() {
            @Override
            public boolean onClickSub(String count) {
                return false;
            }

            @Override
            public boolean onClickPlus(String count) {
                return false;
            }

            @Override
            public boolean onEditTextChange(String count) {

                // Every text change, including clearing the field, is handed to the presenter
                // along with the raw field text.
                mPresenter.calcIntegral(count);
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

    /**
     * Assigned in initView; it is declared here but used only there.
     */
    EtNumberHelperV3 mEtHelper;

    @OnClick(R2.id.btn_submit)
    public void onClickSubmit() {
        // The keyboard is hidden before preSubmit, so it is down before any confirmation dialog.
        InputMethodManagerUtils.hideSoftInput(mEtCount.getContext(), mEtCount);
        mPresenter.preSubmit();
    }

    @Override
    public String getCount() {
        return mEtCount.getText().toString();
    }

    @Override
    public void onGetTokenExchangeFeeInfoSuccess(ResTokenExchangeFeeInfoModel model) {
        mModel = model;
    }

    @Override
    public void onGetTokenExchangeFeeInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowTips(String tips) {
        mTvTipsExchange.setText(tips);
    }

    @Override
    public void onShowSubmitDialog(String content) {
        String title = "确认赋能？";
        CommonDailog1.Common1DialogModel<String> model = new CommonDailog1.Common1DialogModel
                <String>();
        model.txtTitle = title;
        model.t = content;
        // No listener is given for the other button; only the confirm button triggers
        // mPresenter.submit, so submitting always passes through this dialog.
        DialogShowUtils.showDialogTwoBtn(this, model, null, new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View v) {
                mPresenter.submit();
            }
        });
    }

    @Override
    public void onSubmitFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitSuccess() {
        // Only a dialog is shown and the activity stays open, so another exchange can follow.
        DialogShowUtils.showDialogOneBtn(this, "赋能成功！");
    }

    /**
     * MAIN thread mode makes setIntegral update the label on the UI thread even when the event is
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUserInfo(UserInfoUpdateEvent event) {
        // Events without user info are ignored, so the label keeps its previous value.
        if (event.mUserInfo != null) {
            setIntegral(event.mUserInfo);
        }
    }

    /**
     * Uses the given user, or else the SessionManager's current user. If neither exists it leaves
     * the label unchanged.
     */
    private void setIntegral(UserInfo userInfo) {

        if (userInfo == null) {
            userInfo = (UserInfo) SessionManager.getDefault().getUser();
        }
        if (userInfo == null) {
            return;
        }
        mTvIntegral.setText(FormatUtils.formatAmount(userInfo.getExchangeEmpowermentBalance()));
    }
}
