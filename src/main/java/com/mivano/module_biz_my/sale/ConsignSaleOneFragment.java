/*
 * First step of a consignment sale. It lists the user's products, lets them pick items and counts,
 * and shows a running sale amount and fee that the presenter computes. The presenter feeds data in
 * through the onGet callbacks and reads the selection back through getReqConsignSaleList. On a
 * successful submit, the returned amount goes onto the request model and is handed to the host
 * activity, which moves to the next step. A global-layout listener, attached on resume and removed
 * on pause, notices the soft keyboard closing and clears focus from the edited field.
 */
package com.mivano.module_biz_my.sale;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syritix.guess.sdk.utils.BigDecimalUtil;
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.ReqConsignSaleInfoModel;
import com.mivano.module_baibeibase.model.ResConsignSaleModel;
import com.mivano.module_baibeibase.model.ResConsignSaleProductItemModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseApplication;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.sale.ConsignSaleContract;
import com.mivano.module_baibeibase_biz.presenter.sale.ConsignSalePresenterImpl;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;
import com.mivano.module_widget.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConsignSaleOneFragment extends BramerelBaseFragment implements ConsignSaleContract.View {
    /**
     * Backing list for both the adapter and getReqConsignSaleList; onGetConsignSaleListSuccess
     * refills it in place instead of replacing it, so this field keeps the same instance.
     */
    List<ResConsignSaleProductItemModel> mListDatas = new ArrayList<>();
    @BindView(R2.id.rv)
    RecyclerView mRv;
    @BindView(R2.id.cl_main)
    ConstraintLayout mClMain;
    @BindView(R2.id.tv_sale_amount)
    TextView mTvAmountSale;
    @BindView(R2.id.tv_fee)
    TextView mTvFee;
    @BindView(R2.id.tv_sale_time)
    TextView mTvSaleTime;
    /**
     * Created in initDataInner; on submit success only amount is filled in before it is passed on.
     */
    ReqConsignSaleInfoModel mReqModel;
    /**
     * Null until onGetConsignSaleInfoSuccess runs, and getResConsignSaleMode returns it as it
     * stands.
     */
    ResConsignSaleModel mResModel;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R2.id.tv_integral_exchange)
    TextView mTvIntegralExchange;
    ConsignSaleAdapter mAdapter;

    ConsignSaleContract.Presenter mPresenter;
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    /**
     * Last keyboard height seen, in pixels; 0 means the keyboard is taken as hidden.
     */
    int mKeyboardHeight = 0;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Created lazily on first call; onClickSubmit and setAmountAndFee use mPresenter directly,
        // so they rely on this method having run before them.
        if (mPresenter == null) {
            mPresenter = new ConsignSalePresenterImpl(this);
        }
        return mPresenter;
    }

    public static ConsignSaleOneFragment newInstance() {
        return new ConsignSaleOneFragment();
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        mReqModel = new ReqConsignSaleInfoModel();
        setUserIntegral();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mAdapter = new ConsignSaleAdapter(mListDatas);
        mAdapter.setConsignSaleListener(new ConsignSaleAdapter.IConsignSaleListener() {
            @Override
            public void onClickProduct(int position, ResConsignSaleProductItemModel model) {
                // Any selection toggle or count edit recomputes both the amount and the fee from
                // scratch.
                setAmountAndFee();
            }

            @Override
            public void onClickCountChange(int position, ResConsignSaleProductItemModel model) {
                setAmountAndFee();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(mAdapter);
        // detects the soft keyboard hiding and clears focus from the edited view
        mOnGlobalLayoutListener = () -> {
            Rect r = new Rect();
            mClMain.getWindowVisibleDisplayFrame(r);

            int heightDifference = 0;

            // A 60 dp threshold in pixels (180 px at 3x density); smaller height gaps are treated
            // as no keyboard.
            int OFFSET =  ViewUtils.dip2px(BramerelBaseApplication.sInstance.getApplicationContext(), 60);

            // Screen height minus the visible frame's bottom: on a 2000 px screen with an 800 px
            // keyboard, r.bottom is 1200 and the difference is 800.
            heightDifference = getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
            Logger.i("view", "rect.bottom = " + r.bottom + "；heightDiff = " +heightDifference);
            // A height above the threshold that differs from the stored one records the keyboard
            // as shown; repeated layouts at the same height do nothing.
            if ((this.mKeyboardHeight != heightDifference) && (heightDifference > OFFSET)) {
                this.mKeyboardHeight = heightDifference;
                Logger.i("view", "调用onGlobalLayout keyboardDidShow");
            } else if ((this.mKeyboardHeight != 0) && (heightDifference <= OFFSET)) {
                this.mKeyboardHeight = 0;
                View focusView = mClMain.findFocus();
                Logger.i("view", "调用onGlobalLayout 键盘隐藏 ：" +focusView);
                if (focusView != null) {
                    focusView.clearFocus();
                }
            }
        };
    }



    @Override
    public void onResumeUnique() {
        super.onResumeUnique();
        // Attached on each resume and removed on each pause, so the listener stays on the view
        // tree only while the fragment is in front.
        addOnGlobalLayoutListener();

    }

    @Override
    public void onPausePrepareInner() {
        super.onPausePrepareInner();
        removeGlobalOnLayoutListener();
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_consign_sale_one;
    }

    @OnClick(R2.id.btn_submit)
    public void onClickSubmit() {
        // Submitting is left to the presenter; the outcome comes back through onSubmitSuccess or
        // onSubmitFailed.
        mPresenter.submit();
    }

    @Override
    public boolean onHandleBack(String currentValue) {
        return false;
    }

    @Override
    public List<ResConsignSaleProductItemModel> getReqConsignSaleList() {
        return mListDatas;
    }

    @Override
    public ResConsignSaleModel getResConsignSaleMode() {
        return mResModel;
    }

    @Override
    public void onGetConsignSaleInfoFailed(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onGetConsignSaleInfoSuccess(ResConsignSaleModel model) {
        mResModel = model;
        // Only the consignment time from the response is shown; the whole model is kept for the
        // presenter.
        mTvSaleTime.setText(mResModel.consignmentTime);
    }

    @Override
    public void onGetConsignSaleListSuccess(List<ResConsignSaleProductItemModel> data) {
        // Clearing and refilling keeps the list instance that the adapter and
        // getReqConsignSaleList share.
        mListDatas.clear();
        mListDatas.addAll(data);
        mAdapter.setDatas(mListDatas);
    }

    @Override
    public void onSubmitFailed(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onSubmitSuccess(String amount, String msg) {
        // Only a ConsignSaleActivity host can move the flow on; under any other host, a successful
        // submit changes nothing on screen.
        if (getActivity() instanceof ConsignSaleActivity) {
            ConsignSaleActivity activity = (ConsignSaleActivity) getActivity();
            // The presenter's amount string is stored unchanged on the model passed to the second
            // step.
            mReqModel.amount = amount;
            activity.saleSuccess(mReqModel);
        }
    }

    private void addOnGlobalLayoutListener() {
        if (mClMain != null && mClMain.getViewTreeObserver() != null && mOnGlobalLayoutListener != null) {
            mClMain.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    private void removeGlobalOnLayoutListener() {
        Logger.i("view", "onDestroy mOnGlobalLayoutListener = "+mOnGlobalLayoutListener+ ";mClMain = " + mClMain);
        if (null != mOnGlobalLayoutListener && null != mClMain && mClMain.getViewTreeObserver() != null) {
            // removeOnGlobalLayoutListener exists from API 16; older versions use the earlier
            // method name, which does the same thing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mClMain.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                mClMain.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
        }
    }

    private void setUserIntegral() {
        // With no logged-in user, the balance label keeps whatever the layout gave it.
        UserInfo user = (UserInfo) SessionManager.getDefault().getUser();
        if (user == null) {
            return;
        }
        String exchangeBalance = user.getExchangeBalance();
        mTvIntegralExchange.setText(FormatUtils.formatAmount(exchangeBalance));
    }

    private void setAmountAndFee() {
        // Both values are strings from the presenter; FormatUtils formats each one before the 积分
        // suffix is added.
        String amount = mPresenter.getCalculateAmount();
        mTvAmountSale.setText(String.format("%s积分", FormatUtils.formatAmount(amount)));
        mTvFee.setText(String.format("%s积分", FormatUtils.formatAmount(mPresenter.getFee())));
    }

    /**
     * Adds goodsPrice times count over the selected rows only; new BigDecimal throws if either
     * string is not numeric.
     */
    private void calculateAmount() {
        BigDecimal total = new BigDecimal("0");
        for (int i = 0; i < mListDatas.size(); i++) {
            ResConsignSaleProductItemModel model = mListDatas.get(i);
            if (model.isSelNormal) {
                total = BigDecimalUtil.add(total, BigDecimalUtil.multiply(new BigDecimal(model.goodsPrice), new BigDecimal(model.count)), 2);
            }
        }
    }

    /**
     * Returns the larger of the flat fee and total times fees: with fee 5 and fees 0.02, a total
     * of 100 gives 2, so "5" is returned, while 1000 gives 20; mResModel must already be set.
     */
    private String getRee(BigDecimal total) {
        // 比较
        BigDecimal fee = new BigDecimal(mResModel.fee);
        BigDecimal fees = new BigDecimal(mResModel.fees);

        BigDecimal actual = BigDecimalUtil.multiply(total, fees);
        return fee.compareTo(actual) >= 1? fee.toPlainString(): actual.toPlainString();
    }
}
