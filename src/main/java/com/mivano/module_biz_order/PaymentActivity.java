/*
 * Runs the checkout screen for one submitted order. It shows the amount, lists payment channels
 * and passes each pay action to a PayContract presenter, which calls back into the view methods
 * here. The presenter reads its inputs through the getters: order number, chosen channel, entered
 * password and the WeChat success flag. Own-channel payment goes through a password dialog. A
 * WeChat payment comes back through EventBus events that ask the presenter to change the pay
 * status, and any other pay success moves on at once. Every successful path ends in
 * paySuccessToJump.
 */
package com.mivano.module_biz_order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.event.WeChatPayFailedEvent;
import com.mivano.module_baibeibase.event.WeChatPaySuccessEvent;
import com.mivano.module_baibeibase.model.PaySuccessInfoModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitCompletedModel;
import com.mivano.module_baibeibase.model.ResPaymentModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog1;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListenerV2;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.biz.PayHelperWeChat;
import com.mivano.module_baibeibase_biz.event.PayCancelEvent;
import com.mivano.module_baibeibase_biz.event.PaySuccessEvent;
import com.mivano.module_baibeibase_biz.presenter.shopcart.PayContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.PayPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.widget.dialog.PwdDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Callers must put the order model under the extra "orderInfo" and the entry source under "from";
 * initView reads both from the intent.
 */
@Route(path = "/order/pay_payment")
public class PaymentActivity extends BramerelBaseActivity implements PayContract.View {
    @BindView(2131427788)
    TextView mTvPayAmount;
    @BindView(2131427791)
    TextView mTvPaymentChannelTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Password typed into the password dialog; reset to null each time the dialog opens and read
     * by the presenter through getPropertyPwd.
     */
    String mPwdProprety;
    PayContract.Presenter mPresenter;
    PaymentAdapter mAdapter;
    /**
     * One list instance is shared with the adapter, so onGetPayChannelListSuccess refills it in
     * place instead of replacing it.
     */
    List<ResPaymentModel> mListData = new ArrayList<>();
    ResOrderSubmitCompletedModel mOrderSubmitResultModel;
    /**
     * Entry source from the intent; it decides whether leaving posts a cancel event and opens the
     * order list, and it is passed on to the success page.
     */
    String mFrom;
    /**
     * Set by the WeChat result events and reported to the presenter through getPayStatus.
     */
    boolean mPaySuccessStatusForThird;
    PayHelperWeChat mPayHelperWeChat;

    @Override
    protected int getContextView() {
        return R.layout.activity_payment;
    }

    /**
     * Creates the presenter on the first call and returns the same one afterwards; onClickSubmit
     * and the password callback use mPresenter directly and rely on this having run first.
     */
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new PayPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps a repeated initView harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mOrderSubmitResultModel = getIntent().getParcelableExtra("orderInfo");
        mFrom = getIntent().getStringExtra("from");
        mTvPayAmount.setText(FormatUtils.formatAmount(mOrderSubmitResultModel.payAmount + ""));

        mAdapter = new PaymentAdapter(mListData);
        // Remembers the tapped channel and returns false so the adapter still runs its own
        // selection switch.
        mAdapter.setAdapterItemClickListener((position, model) -> {
            mPaymentModel = model;
            return false;
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void initDataInner(@Nullable Bundle bundle) {
    }

    /**
     * Does not call super, so Back never closes the screen directly; leaving always goes through
     * the confirm dialog.
     */
    @Override
    public void onBackPressed() {
        showPayConfirmDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The helper exists only once a WeChat payment has started, so it is released only in that
        // case.
        if (mPayHelperWeChat != null) {
            mPayHelperWeChat.unregister();
        }
    }

    @OnClick(2131427370)
    public void onClickSubmit() {
        mPresenter.pay();
    }

    @Override
    public String getOrderId() {
        return mOrderSubmitResultModel.orderNo;
    }

    @Override
    public boolean getPayStatus() {
        return mPaySuccessStatusForThird;
    }

    /**
     * Chosen channel, set either by a tap in the list or by the preselected entry of a loaded
     * channel list; stays null until one of those happens.
     */
    ResPaymentModel mPaymentModel;
    @Override
    public ResPaymentModel getPayChannel() {
        return mPaymentModel;
    }

    @Override
    public String getPropertyPwd() {
        return mPwdProprety;
    }

    @Override
    public void onHidePayChannelList() {
        mTvPaymentChannelTitle.setVisibility(View.GONE);
        mRv.setVisibility(View.GONE);
    }

    @Override
    public void onGetPayChannelListSuccess(List<ResPaymentModel> listPayChannels) {
        mTvPaymentChannelTitle.setVisibility(View.VISIBLE);
        mRv.setVisibility(View.VISIBLE);
        mListData.clear();
        mListData.addAll(listPayChannels);

        // If several channels arrive selected, the last one wins; if none is selected,
        // mPaymentModel keeps its previous value.
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i).isSel()) {
                mPaymentModel = mListData.get(i);
            }
        }

        mAdapter.setDatas(mListData);
    }

    @Override
    public void onGetPayChannelListFailed(String msg) {
        // A failed load hides the title and list the same way the presenter's hide callback does,
        // then shows the message.
        onHidePayChannelList();

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowPwdDialog() {
        showPwdDialog();
    }

    @Override
    public void onShowPayAgainTipDialog() {
        DialogShowUtils.showDialogOneBtn(this, "订单已支付，不可重复支付！");
    }

    @Override
    public void onPaySuccess(PaySuccessInfoModel payInfoModel) {
        // A WeChat payment is not finished here: the helper receives wxPayVo, is reused on later
        // attempts, and the outcome arrives through onEventWeChatPaySuccess or
        // onEventWeChatPayFailed.
        if (payInfoModel.isWeChatPay()) {
            if (mPayHelperWeChat == null) {
                mPayHelperWeChat = new PayHelperWeChat(this);
            }
            mPayHelperWeChat.pay(payInfoModel.wxPayVo);
        } else {
            paySuccessToJump();
        }
    }

    @Override
    public void onPayFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayByOwnerChannelsSuccess() {
        hidePwdDialog();
        paySuccessToJump();
    }

    @Override
    public void onPayByOwnerChannelsFailed(String msg) {
        // Clearing the entered input lets the user retry in the same dialog, which stays open.
        if (mPwdDialog != null) {
            mPwdDialog.clear();
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChangePayStatusSuccess() {
        paySuccessToJump();
    }

    @Override
    public void onChangePayStatusFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    private void showPayConfirmDialog() {
        CommonDailog1.Common1DialogModel model = new CommonDailog1.Common1DialogModel<>();
        model.txtTitle = "确认离开？";
        model.t = "您的订单在30分钟内未支付将被取消，请尽快完成支付";
        model.txtBottomLeft = "继续支付";
        model.txtBottomRight = "确认离开";

        // The listener passed here closes the screen; when the source is "from_payment_submit" it
        // first posts PayCancelEvent and opens the order list with argument 0.
        DialogShowUtils.showDialogTwoBtn(this, model, null, new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View view) {
                if ("from_payment_submit".equals(mFrom)) {
                    EventBus.getDefault().post(new PayCancelEvent());
                    AppRouter.routeToMyOrderList(PaymentActivity.this, 0);
                }
                finish();
            }
        });
    }

    PwdDialog mPwdDialog;
    /**
     * Resets the password and dismisses any open dialog first, so at most one PwdDialog exists and
     * a previous password is not reused.
     */
    private void showPwdDialog() {
        mPwdProprety = null;
        hidePwdDialog();

        mPwdDialog = new PwdDialog(this);
        mPwdDialog.setPwdCompletedListener(new IDialogBtnClickListenerV2<String>() {
            @Override
            public boolean onClickListener(View view, String data) {
                mPwdDialog.hideSoftInput();
                // Stored before payByOwnerChannels because the presenter reads it back through
                // getPropertyPwd.
                mPwdProprety = data;

                mPresenter.payByOwnerChannels();
                return true;
            }
        });
        mPwdDialog.setForgetPwdListener(new IDialogBtnClickListenerV2<String>() {
            @Override
            public boolean onClickListener(View view) {
                // Opens the forgot-password page with argument 1 and leaves this dialog in place.
                AppRouter.routeToForgetPwd(PaymentActivity.this, 1);
                return false;
            }
        });
        mPwdDialog.showOnUI(new PwdDialog.PwdDialogModel());
    }

    /**
     * Nulls the field after dismissing so onPayByOwnerChannelsFailed finds no dialog once it is
     * gone.
     */
    private void hidePwdDialog() {
        if (mPwdDialog != null) {
            mPwdDialog.dismiss();
            mPwdDialog = null;
        }
    }

    /**
     * Posts PaySuccessEvent for other subscribers, passes mFrom to the success page and then
     * finishes this screen.
     */
    private void paySuccessToJump() {
        EventBus.getDefault().post(new PaySuccessEvent());
        AppRouter.routeToOrderPaySuccess(this, mFrom);
        finish();
    }


    /*****************************
     * 微信支付成功/失败回调
     ********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWeChatPaySuccess(WeChatPaySuccessEvent event) {
        // Set before changePayStatus so the presenter reads true through getPayStatus.
        mPaySuccessStatusForThird = true;

        if (mPresenter != null) {
            mPresenter.changePayStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWeChatPayFailed(WeChatPayFailedEvent event) {
        // Only records the failure; no message is shown and the screen stays open for another
        // attempt.
        mPaySuccessStatusForThird = false;
    }
}
