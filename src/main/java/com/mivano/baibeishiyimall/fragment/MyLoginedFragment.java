/*
 * Shows the signed-in user's account page: lazily built presenters fetch data, and their callbacks
 * fill the header, the inherited balance views and the sign button. getAppPresenter creates the
 * user-info presenter on first use, and every EventBus handler below restarts it so the page
 * reloads after sign, transfer, password, sale, listing, profile or phone changes. The last
 * UserInfo received is kept in mUserInfo, which onClickSing reads. The call presenter is created
 * only when onClickCall runs and is destroyed together with the EventBus registration in
 * onDestroy.
 */
package com.mivano.baibeishiyimall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog2;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.ChangeMobileSuccessEvent;
import com.mivano.module_baibeibase_biz.event.ConsignSaleSuccessEvent;
import com.mivano.module_baibeibase_biz.event.PropertyTransferOutSuccessEvent;
import com.mivano.module_baibeibase_biz.event.SetPwdFundSuccessEvent;
import com.mivano.module_baibeibase_biz.event.SignSuccessEvent;
import com.mivano.module_baibeibase_biz.event.TradeListingSuccessEvent;
import com.mivano.module_baibeibase_biz.event.UpdateUserInfoIntefaceEvent;
import com.mivano.module_baibeibase_biz.presenter.call.CallInitContract;
import com.mivano.module_baibeibase_biz.presenter.call.CallInitPresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.user.UserInfoContract;
import com.mivano.module_baibeibase_biz.presenter.user.UserInfoPresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 已登录的 “我的” 页面
public class MyLoginedFragment extends MyFragment implements UserInfoContract.View, CallInitContract.View {
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.tv_agent_name)
    TextView mTvAgentName;

    /**
     * Created on the first getAppPresenter call; all event handlers go through that method, so
     * they share this single instance.
     */
    UserInfoContract.Presenter mPresenter;
    /**
     * Stays null until the first successful load; onClickSing checks for that before reading it.
     */
    UserInfo mUserInfo;
    /**
     * Null until onClickCall first runs, which is why onDestroy checks it before destroying.
     */
    CallInitPresenterImpl mPresenterCall;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new UserInfoPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Turns on the inherited pull-to-refresh; hideRefresh stops its spinner once a load
        // succeeds or fails.
        mSwipeRefreshLayout.setEnabled(true);
    }


    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check lets this method
        // run again without failing; registration happens before the superclass continues its data
        // setup.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.initDataInner(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initDataInner so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (mPresenterCall != null)
            mPresenterCall.destroy();
    }

    @OnClick({R.id.cl_title})
    public void onClickMobile() {
        AppRouter.routeToMyUserInfo(getActivity());
    }

    @Override
    public void onGetUserInfoFailed(String msg) {
        // The spinner is stopped on failure as well, so a failed pull-to-refresh does not keep
        // spinning.
        hideRefresh();
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {
        // Cached first so onClickSing sees the newest autonym flag.
        this.mUserInfo = userInfo;
        hideRefresh();
        // For a customer number of 1001 the label reads "ID:1001".
        this.mTvId.setText(String.format("ID:%s", userInfo.getCustomerNo()));
        // Name, agent name and agent image are made visible only when their value is non-empty;
        // nothing here hides them again.
        if (!TextUtils.isEmpty(userInfo.getRealName())) {
            this.mTvRealName.setVisibility(View.VISIBLE);
            this.mTvRealName.setText(userInfo.getRealName());
        }
        if (!TextUtils.isEmpty(userInfo.getAgentName())) {
            this.mTvAgentName.setVisibility(View.VISIBLE);
            this.mTvAgentName.setText(userInfo.getAgentName());
        }
        if (!TextUtils.isEmpty(userInfo.getAgentImage())) {
            this.mIvLevel.setVisibility(View.VISIBLE);
            AppGlideModule.displayImg(userInfo.getAgentImage(), this.mIvLevel);
        }
        // Only the total balance gets a currency prefix: an amount formatted as 12.50 shows as
        // ￥12.50, and the other five balances show the bare formatted number.
        this.mTvBalanceOne.setText(String.format("￥%s", FormatUtils.formatAmount(userInfo.getTotalBalance())));
        this.mTvBalanceTwo.setText(FormatUtils.formatAmount(userInfo.getConsumptionBalance()));
        this.mTvBalanceThree.setText(FormatUtils.formatAmount(userInfo.getTotalExchangeBalance()));
        this.mTvTwoLineOne.setText(FormatUtils.formatAmount(userInfo.getShiyiBalance()));
        this.mTvTwoLineTwo.setText(FormatUtils.formatAmount(userInfo.getPassCardBalance()));
        this.mTvTwoLineThree.setText(FormatUtils.formatAmount(userInfo.getMallAccountBalance()));
        this.mTvSign.setText(userInfo.getSignTxt());
        // When the user is verified, the button is drawn selected and disabled, so taps no longer
        // reach onClickSing.
        this.mTvSign.setSelected(userInfo.isAutonym());
        this.mTvSign.setEnabled(!userInfo.isAutonym());
    }

    @Override
    @OnClick({R.id.tv_sign})
    public void onClickSing() {
        // A tap before the first successful load has no data to decide on, so it only prompts a
        // reload.
        if (mUserInfo == null) {
            Toast.makeText(mActivity, "数据未加载！请重新加载", Toast.LENGTH_SHORT).show();
            return;
        }

        // Verified users are not routed anywhere.
        if (!mUserInfo.isAutonym()) {
            AppRouter.routeToMyAutonym(getActivity());
        }
    }

    @Override
    public void onClickCall() {
        // The call presenter is made on the first tap and then reused; its result arrives in
        // onInitSuccess or onInitFailed.
        if (mPresenterCall == null) {
            mPresenterCall = new CallInitPresenterImpl(this);
        }
        mPresenterCall.start();
    }

    /**
     * Builds a one-button dialog with a fixed title, text from resources and start-aligned
     * gravity.
     */
    private void showSignTerminationDialog() {
        CommonDailog2.Common2DialogModel dialogModel = new CommonDailog2.Common2DialogModel();
        dialogModel.txtTitle = "申请解约";
        dialogModel.t = getString(R.string.txt_sign_termination);
        dialogModel.gravity = Gravity.START;
        DialogShowUtils.showDialogOneBtn(getActivity(), dialogModel);
    }

    public void hideRefresh() {
        // setRefreshing(false) is skipped when no refresh is in progress.
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Each handler runs on the main thread because the presenter's success callback updates views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSignedSuccess(SignSuccessEvent event) {
        getAppPresenter().start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPropertyTransferOutSuccess(PropertyTransferOutSuccessEvent event) {
        getAppPresenter().start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetPwdFundSuccess(SetPwdFundSuccessEvent event) {
        getAppPresenter().start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConsignSaleSuccess(ConsignSaleSuccessEvent event) {
        getAppPresenter().start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUserInfoInteface(UpdateUserInfoIntefaceEvent event) {
        getAppPresenter().start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTradeListingSuccess(TradeListingSuccessEvent event) {
        getAppPresenter().start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeMobileSuccess(ChangeMobileSuccessEvent event) {
        getAppPresenter().start();
    }

    @Override
    public void onInitFailed(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitSuccess() {
        // Opens the call screen only after initialisation succeeds; a failure shows a toast
        // instead.
        AppRouter.routeToCallMain(getActivity());
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_my_logined;
    }

    /**
     * Returns false for every type.
     */
    @Override
    public boolean onHandleBack(String type) {
        return false;
    }
}
