/*
 * Dialog that sends a card recharge through CallRechargePresenterImpl, which reads the mobile,
 * card number and password back through the three getters of the view contract. The mobile comes
 * from the arguments that newInstance sets. The presenter is created on the first submit tap and
 * reused after that, and its result arrives at either the success or the failure callback.
 */
package com.mivano.module_call;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.view.BasicDialogFragment;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.call.CallRechargeContract;
import com.mivano.module_baibeibase_biz.presenter.call.CallRechargePresenterImpl;

/**
 * 充值卡充值：输入卡号和密码，为 newInstance 传入的手机号充值话费。
 * 成功后 CallRechargePresenterImpl 发出 CallRechargeSuccessEvent，话费页随之刷新。
 */
public class RechargeDialogFragment extends BasicDialogFragment implements CallRechargeContract.View {

    private static final String ARG_MOBILE = "mobile";

    TextView mTvMobile;
    EditText mEtCardNo;
    EditText mEtCardPwd;

    CallRechargeContract.Presenter mPresenter;

    /**
     * Create the dialog through this factory so the mobile survives fragment recreation in the
     * arguments bundle.
     */
    public static RechargeDialogFragment newInstance(String mobile) {
        RechargeDialogFragment fragment = new RechargeDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE, mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_call_recharge;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvMobile = view.findViewById(R.id.tv_mobile);
        mEtCardNo = view.findViewById(R.id.et_card_no);
        mEtCardPwd = view.findViewById(R.id.et_card_pwd);

        // Shows the mobile as formatted by FormatUtils.formatPhone; a missing argument passes null
        // to it.
        mTvMobile.setText(FormatUtils.formatPhone(getRechargeMobile()));
        // 卡号、密码为空时由 presenter 提示，不发请求
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (mPresenter == null) {
                mPresenter = new CallRechargePresenterImpl(this);
            }
            mPresenter.callRecharge();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected IAppPresenter getAppPresenter() {
        // Null until the first submit tap creates the presenter.
        return mPresenter;
    }

    @Override
    public String getRechargeMobile() {
        // Returns null if the fragment was created without arguments, for example not through
        // newInstance.
        return getArguments() == null ? null : getArguments().getString(ARG_MOBILE);
    }

    @Override
    public String getCardId() {
        // The text is trimmed, so a field holding only spaces reads as empty.
        return mEtCardNo.getText().toString().trim();
    }

    @Override
    public String getCardPwd() {
        return mEtCardPwd.getText().toString().trim();
    }

    @Override
    public void onCallRechargeSuccess() {
        Toast.makeText(getContext(), "充值成功", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onCallRechargeFailed(String msg) {
        // 卡号或密码错误、卡已使用等，对话框保留以便重新输入
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
