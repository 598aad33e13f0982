/*
 * Collects the details for a signing request and submits them through SignedPresenterImpl. Two
 * drop-down popups pick the customer type and, for enterprises, the certificate type; each choice
 * writes a code into the shared ReqSignModel and adjusts which rows and hints are shown. On
 * submit, initParams copies the text fields into that same model before the presenter reads it
 * through getSignInfo. On success, the model is handed to SignHelper.jumpH5Sign; on failure, the
 * error is shown as a dialog or a toast depending on the code.
 */
package com.mivano.module_biz_my.sign;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.session.SessionManager;
import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.config.AppConfig;
import com.mivano.module_baibeibase.model.ReqSignModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog2;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase_biz.biz.SignHelper;
import com.mivano.module_baibeibase_biz.presenter.sign.SignedContract;
import com.mivano.module_baibeibase_biz.presenter.sign.SignedPresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.user.UserInfoContract;
import com.mivano.module_widget.et.ClearEditText;

@Route(path = "/my/signed")
public class SignedActivity extends BramerelBaseActivity implements SignedContract.View {

    @BindView(R.id.tv_trade_account)
    TextView mTvTradeAccount;
    @BindView(R.id.tv_customer_type)
    TextView mTvCustomerType;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.cet_linkman)
    ClearEditText mEtLinkman;
    @BindView(R.id.iv_trangle_customer_type)
    ImageView mIvTrangleCustomerType;
    @BindView(R.id.iv_trangle_card_type)
    ImageView mIvTrangleCardType;

    @BindView(R.id.cet_name)
    ClearEditText mEtName;
    @BindView(R.id.cet_id)
    ClearEditText mEtId;
    @BindView(R.id.cet_bank_account)
    ClearEditText mEtBankAccount;
    @BindView(R.id.cet_mobile)
    ClearEditText mEtMobile;
    @BindView(R.id.cet_pwd)
    ClearEditText mEtPwd;

    @BindView(R.id.iv_eye)
    ImageView mIvEyes;
    @BindView(R.id.cl_card_type)
    ConstraintLayout mClCardTypeAll;
    @BindView(R.id.cl_linkman)
    ConstraintLayout mClLInkmanAll;

    SignedContract.Presenter mPresenter;
    UserInfoContract.Presenter mPresenterUserInfo;

    ReqSignModel mReqSignModel;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new SignedPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_signed;
    }

    @OnClick(R.id.tv_customer_type)
    public void onClickCustomerType() {
        // Each tap builds a fresh popup; tapping outside it dismisses it because outside touches
        // are enabled.
        PopupWindow popupWindowCustomerType = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentViewCustomerType = LayoutInflater.from(this).inflate(R.layout.lay_sign_customer_type, null, false);
        popupWindowCustomerType.setContentView(contentViewCustomerType);
        popupWindowCustomerType.setOutsideTouchable(true);
        // The arrow is turned 180 degrees while the popup is open, and this listener turns it back
        // however the popup closes.
        popupWindowCustomerType.setOnDismissListener(() -> mIvTrangleCustomerType.setRotation(0));
        TextView tvOne = contentViewCustomerType.findViewById(R.id.tv_one);
        tvOne.setOnClickListener(view -> {
            setViewByType(true);
            // Option one is the personal type and is stored as "1", and option two is the
            // enterprise type stored as "2"; type is written only when one of these options is
            // tapped.
            mReqSignModel.type = "1";
            mIvTrangleCustomerType.setRotation(0);
            popupWindowCustomerType.dismiss();
        });
        TextView tvTwo = contentViewCustomerType.findViewById(R.id.tv_two);
        tvTwo.setOnClickListener(view -> {
            setViewByType(false);
            mReqSignModel.type = "2";
            mIvTrangleCustomerType.setRotation(0);
            popupWindowCustomerType.dismiss();
        });
        mIvTrangleCustomerType.setRotation(180);
        // When the config allows personal signing only, the enterprise option is hidden, so only
        // "1" can be chosen.
        if (AppConfig.isShowPersonSignOnly()) {
            tvTwo.setVisibility(View.GONE);
        } else {
            tvTwo.setVisibility(View.VISIBLE);
        }
        // The popup drops below the customer-type label, shifted 5 pixels down.
        popupWindowCustomerType.showAsDropDown(mTvCustomerType, 0, 5);
    }

    @OnClick(R.id.tv_card_type)
    public void onClickCardType() {
        PopupWindow popupWindowCardType = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentViewCardType = LayoutInflater.from(this).inflate(R.layout.lay_sign_card_type, null, false);
        popupWindowCardType.setContentView(contentViewCardType);
        popupWindowCardType.setOutsideTouchable(true);
        popupWindowCardType.setOnDismissListener(() -> mIvTrangleCardType.setRotation(0));
        TextView tvOne = contentViewCardType.findViewById(R.id.tv_one);
        tvOne.setOnClickListener(view -> {
            mIvTrangleCardType.setRotation(0);
            // Option one stores cardType "1" and shows the organisation-code label; option two
            // stores "2" and shows the social-credit-code label.
            mReqSignModel.cardType = "1";
            setCardType(true);
            popupWindowCardType.dismiss();
        });
        TextView tvTwo = contentViewCardType.findViewById(R.id.tv_two);
        tvTwo.setOnClickListener(view -> {
            setCardType(false);
            mReqSignModel.cardType = "2";
            mIvTrangleCardType.setRotation(0);
            popupWindowCardType.dismiss();
        });
        mIvTrangleCardType.setRotation(180);
        popupWindowCardType.showAsDropDown(mTvCardType, 0, 5);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mEtPwd.withShowEyesView(mIvEyes, false);
        // The form starts in personal mode; this branch writes no model fields, so it does not
        // need mReqSignModel yet.
        setViewByType(true);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // The model is created here and then filled by the popups and by initParams on submit.
        mReqSignModel = new ReqSignModel();

        // Assumes the session user is a UserInfo; with no session user the account stays blank.
        UserInfo user = (UserInfo) SessionManager.getDefault().getUser();
        if (user == null) {
            return;
        }
        // The customer number is only displayed; initParams does not copy it into the request.
        mTvTradeAccount.setText(user.getCustomerNo());
    }

    @OnClick(R.id.ll_next)
    public void onClickSubmit() {
        // The fields must be copied into the model first, because the presenter reads the model
        // through getSignInfo rather than reading the views.
        initParams();
        mPresenter.sign();
    }

    @Override
    public ReqSignModel getSignInfo() {
        return mReqSignModel;
    }

    @Override
    public void onSignedFailed(int code, String desc) {
        // Code -205 gets a one-button dialog with the server's message left-aligned and a re-enter
        // button; any other code shows only a toast.
        if (code == -205) {
            CommonDailog2.Common2DialogModel model = new CommonDailog2.Common2DialogModel<>();
            model.txtTitle = "签约失败";
            model.t = desc;
            model.txtBottomRight = "重新填写";
            model.gravity = Gravity.START;
            DialogShowUtils.showDialogOneBtn(this, model, null);
        } else {
            Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSignedSuccess() {
        // The same model that was submitted is passed on, so the next step receives every field
        // entered here.
        SignHelper.jumpH5Sign(this, mReqSignModel);
    }

    private void setViewByType(boolean isPersonal) {
        if (isPersonal) {
            // Personal mode hides the card-type and contact-person rows, and limits the ID field
            // to 18 characters.
            mClCardTypeAll.setVisibility(View.GONE);
            mClLInkmanAll.setVisibility(View.GONE);
            mTvCustomerType.setText("个人");

            mEtId.setHint("请输入身份证号码");
            mEtId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        } else {
            mClCardTypeAll.setVisibility(View.VISIBLE);
            mClLInkmanAll.setVisibility(View.VISIBLE);
            mTvCustomerType.setText("企业");

            // Enterprise codes are entered as general text.
            mEtId.setInputType(InputType.TYPE_CLASS_TEXT);
            // This resets the hint, label and mReqSignModel.cardType to the organisation code.
            mReqSignModel.cardType = "1";
            setCardType(true);
        }
    }

    private void setCardType(boolean isIdCard) {
        String txt;
        if (isIdCard) {
            // A true argument selects the organisation-code wording and false selects the
            // social-credit-code wording; the label and the ID hint always change together.
            txt = "统一组织机构代码";
        } else {
            txt = "统一社会信用代码";
        }
        mEtId.setHint(String.format("请输入%s", txt));
        mTvCardType.setText(txt);
    }

    private void initParams() {
        mReqSignModel.name = mEtName.getText().toString();
        mReqSignModel.id = mEtId.getText().toString();
        mReqSignModel.bankAccount = mEtBankAccount.getText().toString();
        mReqSignModel.mobile = mEtMobile.getText().toString();
        mReqSignModel.pwd = mEtPwd.getText().toString();
        // Every field is read whatever the mode, so text left in the hidden contact-person field
        // is still sent.
        mReqSignModel.linkman = mEtLinkman.getText().toString();
    }
}
