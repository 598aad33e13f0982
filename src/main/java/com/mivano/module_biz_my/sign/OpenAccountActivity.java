/*
 * Runs a screen that shows a user's verified identity and bank card and collects the rest of an
 * account-opening form: email, a province/city/area triple, a street address and a bank branch.
 * Identity info, open-account info and the area list each arrive through their own View callback,
 * and the address views wait for both the area list and the account info, in whichever order they
 * come. The branch is picked on a separate route and comes back as an EventBus event, received
 * between initDataInner and onDestroy. Submitting runs preSubmit, then onShowProtocolDialog, then
 * submit once the user confirms, while getReqOpenAccountInfo and getReqAutonymInfo expose the form
 * and identity models.
 */
package com.mivano.module_biz_my.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.session.SessionManager;
import com.rae.widget.dialog.impl.ProvinceSelectionDialog;
import com.rae.widget.dialog.model.LocationProvinceInfoBean;
import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.biz.TradeProtocolUtils;
import com.mivano.module_baibeibase.model.ResAutonymInfoModel;
import com.mivano.module_baibeibase.model.ResOpenAccountBankSubInfoModel;
import com.mivano.module_baibeibase.model.ResOpenAccountInfoModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.OpenAccountBankSubInfoSelEvent;
import com.mivano.module_baibeibase_biz.presenter.sign.OpenAccountContract;
import com.mivano.module_baibeibase_biz.presenter.sign.OpenAccountPresenterImpl;
import com.mivano.module_widget.dialog.AddrSelDialog;
import com.mivano.module_widget.et.ClearEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/signed_v2")
public class OpenAccountActivity extends BramerelBaseActivity implements OpenAccountContract.View {
    /**
     * Created lazily by getAppPresenter; onClickSubmit and the protocol dialog call it with no
     * null check, so they depend on getAppPresenter having been called first.
     */
    OpenAccountContract.Presenter mPresenter;

    /**
     * Form model set by onGetOpenAccountInfoSuccess, or created empty by check() when a request or
     * the address dialog needs it first; the address dialog writes its picks straight into it.
     */
    ResOpenAccountInfoModel mModelOpenAccount;
    /**
     * Identity and bank card data from onGetAutonymInfoSuccess; while it is null, branch selection
     * is refused.
     */
    ResAutonymInfoModel mModelAutonym;


    @BindView(R.id.tv_email_error)
    TextView mTvErrEmail;
    @BindView(R.id.tv_addr_area_error)
    TextView mTvErrAddrArea;
    @BindView(R.id.tv_addr_detail_error)
    TextView mTvErrAddrDetail;

    @BindView(R.id.cet_email)
    ClearEditText mEtEmail;
    @BindView(R.id.tv_addr_area)
    TextView mTvAddrArea;
    @BindView(R.id.cet_addr_detail)
    ClearEditText mEtAddrDetail;

    @BindView(R.id.tv_autonym_one)
    TextView mTvAutonymOne;
    @BindView(R.id.tv_autonym_two)
    TextView mTvAutonymTwo;
    @BindView(R.id.tv_autonym_three)
    TextView mTvAutonymThree;
    @BindView(R.id.tv_autonym_four)
    TextView mTvAutonymFour;
    @BindView(R.id.tv_autonym_five)
    TextView mTvAutonymFive;

    @BindView(R.id.iv_arrow_addr_area)
    ImageView mIvArrowAddr;

    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tv_open_account_sub_info)
    TextView mTvOpenAccountSubInfo;
    @BindView(R.id.cl_bank_name_sel)
    ConstraintLayout mClBankSubSel;


    @BindView(R.id.ll_next)
    LinearLayout mLlNext;


    @Override
    @Nullable
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new OpenAccountPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getContextView() {
        return com.mivano.module_biz_my.R.layout.activity_open_account;
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Registration happens before the login check, so the subscriber is registered even when
        // the user is sent to login; onDestroy's unregister balances it.
        EventBus.getDefault().register(this);
        UserInfo info = (UserInfo) SessionManager.getDefault().getUser();
        if (info == null) {
            AppRouter.routeToLogin(this);
            return;
        }
        // An already signed user sees the data read-only: the inputs, the area picker and the
        // branch row are disabled, and the next button and branch arrow are hidden.
        if (info.isSigned()) {
            mEtEmail.setEnabled(false);
            mTvAddrArea.setEnabled(false);
            mEtAddrDetail.setEnabled(false);
            mLlNext.setVisibility(View.GONE);
            mLlNext.setEnabled(false);
            mIvArrow.setVisibility(View.GONE);
            mClBankSubSel.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Built in onLoadAreaDataSuccess; until the area list loads it is null and onClickAddrArea
     * shows a toast instead.
     */
    private AddrSelDialog mProvinceSelectionDialog;

    @OnClick(R.id.tv_addr_area)
    public void onClickAddrArea() {
        // The dialog's dismiss handler writes into the form model, so clicks are refused until the
        // account info has loaded.
        if (mModelOpenAccount == null) {
            Toast.makeText(this, "地址信息未加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mProvinceSelectionDialog != null) {
            // The area text is the space-joined triple written by the dismiss listener or
            // setAddrView, split back so the dialog opens on the current choice; "A B C" gives
            // strP=A, strC=B, strA=C, and any fourth part would overwrite strA.
            String[] strProvince = mTvAddrArea.getText().toString().split(" ");
            String strP = null;
            String strC = null;
            String strA = null;
            for (int i = 0; i < strProvince.length; i++) {
                String str = strProvince[i];
                if (i == 0) {
                    strP = str;
                } else if (i == 1) {
                    strC = str;
                } else {
                    strA = str;
                }
            }
            // Only preselect when the text holds a full province/city/area triple
            if (strProvince.length < 3) {
                strP = null;
                strC = null;
                strA = null;
            }
            // The grey placeholder set by setAddrView splits into a single part, so in that case
            // all three arguments are null and nothing is preselected.
            mProvinceSelectionDialog.invalidate(strP, strC, strA);
            mProvinceSelectionDialog.show();
        } else {
            Toast.makeText(this, "省市数据尚未准备好", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.cl_bank_name_sel)
    public void onClickOpenAccountSubInfo() {
        // The bank card number is what the branch lookup route receives, so it must have loaded;
        // the chosen branch comes back through onEventSelOpenAccountBankSubInfo.
        if (mModelAutonym == null || TextUtils.isEmpty(mModelAutonym.bankCard)) {
            Toast.makeText(this, "数据未加载完，请稍等", Toast.LENGTH_SHORT).show();
            return;
        }
        AppRouter.routeToMyOpenAccountSelSubInfo(this, mModelAutonym.bankCard);
    }

    /**
     * preSubmit checks the form and shows the protocol dialog only when it passes; the dialog
     * submits only when it is confirmed.
     */
    @OnClick(R.id.ll_next)
    public void onClickSubmit() {
        mPresenter.preSubmit();
    }

    @Override
    public ResOpenAccountInfoModel getReqOpenAccountInfo() {
        // If the account info never loaded, check() gives an empty model, so the request still
        // carries the typed email and address.
        check();
        mModelOpenAccount.address = mEtAddrDetail.getText().toString();
        mModelOpenAccount.email = mEtEmail.getText().toString();
        // Branch fields are overwritten only after the user picks a branch on the selection route;
        // otherwise the branch values loaded with the account info are sent unchanged.
        if (mBankSubInfo != null) {
            mModelOpenAccount.branchName = mBankSubInfo.lname;
            mModelOpenAccount.bankSbuNo = mBankSubInfo.bankcode;
        }
        return mModelOpenAccount;
    }

    @Override
    public ResAutonymInfoModel getReqAutonymInfo() {
        return mModelAutonym;
    }

    @Override
    public void onShowProtocolDialog() {
        // Confirming this protocol dialog is the only path in this class to mPresenter.submit.
        TradeProtocolUtils.showOpenAccountProtocol(this, null, new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View v) {
                mPresenter.submit();
            }
        });
    }

    @Override
    public void onSubmitFailed(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitSuccess() {
        // The activity finishes only when the user taps the success dialog's button.
        DialogShowUtils.showDialogAutonymSuccess(this, "开户成功", new IDialogBtnClickListener() {
            @Override
            public void onClickListener(View v) {
                finish();
            }
        });
    }

    @Override
    public void onGetAutonymInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetAutonymInfoSuccess(ResAutonymInfoModel model) {
        mModelAutonym = model;
        // Rows one to four come from the identity model; row five, the bank name, is filled from
        // the open-account info in onGetOpenAccountInfoSuccess.
        mTvAutonymOne.setText(FormatUtils.formatBankNo(model.idcard));
        mTvAutonymTwo.setText(FormatUtils.formatAccountName(model.realname));
        mTvAutonymThree.setText(FormatUtils.formatPhone(model.bankMobile));
        mTvAutonymFour.setText(FormatUtils.formatBankNo(model.bankCard)); // 开户账号
    }

    @Override
    public void onGetOpenAccountInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetOpenAccountInfoSuccess(ResOpenAccountInfoModel model) {
        mModelOpenAccount = model;
        // Counts as one of the two arrivals setAddrView waits for; it is called before the email
        // is set.
        setAddrView();
        mEtEmail.setText(model.email);
        mEtEmail.setClearIconVisible(false);
        mTvAutonymFive.setText(model.bankName);
        mIvArrowAddr.setVisibility(View.GONE);
        mTvOpenAccountSubInfo.setText(FormatUtils.getTxtReplaceNull(model.branchName));
    }

    @Override
    public void onLoadAreaDataFailed(String msg) {
        Toast.makeText(this, "地址读取错误", Toast.LENGTH_SHORT).show();
    }

    /**
     * Set by the first setAddrView call and never reset, so every later setAddrView call fills the
     * address views.
     */
    boolean isLoadCompled;

    @Override
    public void onLoadAreaDataSuccess(List<LocationProvinceInfoBean> infoBeans) {
        // Runs before the dialog is built; if the account info came first, this second call fills
        // the address views.
        setAddrView();
        mProvinceSelectionDialog = new AddrSelDialog(getContext(), infoBeans);
        mProvinceSelectionDialog.setOnDismissListener(new ProvinceSelectionDialog.ProvinceSelectionDismissListener() {
            @Override
            public void onDismiss(String pcode, String ccode, String ccity, String province, String city, String county) {
                // Stores the first three callback values space-joined, the format onClickAddrArea
                // splits apart again; the other three values are not used.
                String text = String.format("%s %s %s", pcode, ccode, ccity);
                mTvAddrArea.setText(text);
                // The area data can arrive before the account info, so the model is created here
                // if needed before the setters run.
                check();
                mModelOpenAccount.setProvince(pcode);
                mModelOpenAccount.setCity(ccode);
                mModelOpenAccount.setArea(ccity);

                mTvAddrArea.setTextColor(Color.parseColor("#303030"));
            }
        });
    }

    /**
     * Creates an empty form model on demand so writes never hit null; a later
     * onGetOpenAccountInfoSuccess replaces it, and anything written to the empty one is lost.
     */
    private void check() {
        if (mModelOpenAccount == null) mModelOpenAccount = new ResOpenAccountInfoModel();
    }

    // Fills the address views only once both the area data and the account info have arrived
    private void setAddrView() {
        // The first caller only flips the flag; for example, if the area list arrives first it
        // returns here, and the account info callback then fills the fields, and the reverse order
        // works the same way.
        if (!isLoadCompled) {
            isLoadCompled = true;
            return;
        }
        check();
        mEtAddrDetail.setText(TextUtils.isEmpty(mModelOpenAccount.getAddress()) ? "" : mModelOpenAccount.getAddress());
        mEtAddrDetail.setClearIconVisible(false);

        // An empty province means no area was saved, so the grey placeholder is shown instead of a
        // triple.
        if (TextUtils.isEmpty(mModelOpenAccount.getProvince())) {
            mTvAddrArea.setText("请选择");
            mTvAddrArea.setTextColor(Color.parseColor("#979797"));
        } else {
            String text = String.format("%s %s %s", mModelOpenAccount.getProvince(), mModelOpenAccount.getCity(), mModelOpenAccount.getArea());
            mTvAddrArea.setText(text);
            mTvAddrArea.setTextColor(Color.parseColor("#303030"));
        }

    }

    /**
     * Branch picked on the selection route; null until an event delivers one, and read by
     * getReqOpenAccountInfo.
     */
    private ResOpenAccountBankSubInfoModel mBankSubInfo;

    /**
     * MAIN thread mode lets the handler touch views whatever thread posted the event; events whose
     * mInfo is null are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelOpenAccountBankSubInfo(OpenAccountBankSubInfoSelEvent event) {
        if (event.mInfo != null) {
            mBankSubInfo = event.mInfo;
            mTvOpenAccountSubInfo.setText(mBankSubInfo.lname);
        }
    }
}
