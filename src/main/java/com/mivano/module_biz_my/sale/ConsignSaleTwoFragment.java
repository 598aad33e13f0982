/*
 * Shows a two-stage processing screen for a consignment sale. The first stage is a spinner with a
 * seconds countdown. The second is a success icon, and after a further pause it routes to the
 * sale-success page with the model and closes the host activity. newInstance stores the model
 * under the "info" key, initDataInner reads it back and starts stage one, and each timer's
 * onFinish drives the next step. onDestroy cancels whatever timers are still held.
 */
package com.mivano.module_biz_my.sale;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ReqConsignSaleInfoModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;

public class ConsignSaleTwoFragment extends BramerelBaseFragment {
    @BindView(R2.id.pb)
    ProgressBar mPb;
    @BindView(R2.id.iv)
    ImageView mIv;
    @BindView(R2.id.tv_process)
    TextView mTvProcess;
    @BindView(R2.id.tv_tips)
    TextView mTvTips;

    /**
     * showStatusOne cancels any running instance before creating a new one, so repeated calls
     * don't stack countdowns on the same text view.
     */
    CountDownTimer mCountDownTimerOne;
    CountDownTimer mCountDownTimerTwo;
    /**
     * Set from the fragment arguments in initDataInner and handed on unchanged to the success
     * route.
     */
    ReqConsignSaleInfoModel mModel;

    public static ConsignSaleTwoFragment newInstance(ReqConsignSaleInfoModel model) {
        ConsignSaleTwoFragment fragment = new ConsignSaleTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // getArguments() is set only when the fragment comes from newInstance. The model read here
        // is null if null was passed in.
        mModel = getArguments().getParcelable("info");
        showStatusOne();
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_consign_sale_process;
    }

    public void showStatusOne() {
        mPb.setVisibility(View.VISIBLE);
        mIv.setVisibility(View.GONE);

        if (mCountDownTimerOne != null) {
            mCountDownTimerOne.cancel();
            mCountDownTimerOne = null;
        }
        mCountDownTimerOne = new CountDownTimer(5900, 1000) {

            @Override
            public void onTick(long arg0) {
                // Integer division truncates: with 5900 ms left this shows 5, and with 1900 ms
                // left it shows 1.
                int time = (int) (arg0 / 1000);

                mTvProcess.setText(String.format("处理中，请等待%sS", time));
            }

            @Override
            public void onFinish() {
                // Ending stage one hands straight over to stage two, which swaps the spinner for
                // the success icon.
                showStatusTwo();
            }
        };
        mCountDownTimerOne.start();
    }

    public void showStatusTwo() {
        mPb.setVisibility(View.GONE);
        mIv.setVisibility(View.VISIBLE);
        // Resets rotation to 0 so the success icon is drawn upright whatever rotation the view had
        // before.
        mIv.setRotation(0);
        mIv.setImageResource(R.mipmap.icon_sign_success);
        mTvProcess.setText("处理成功");
        mTvTips.setText("正在跳转…");

        if (mCountDownTimerTwo != null) {
            mCountDownTimerTwo.cancel();
            mCountDownTimerTwo = null;
        }
        // This two-second timer acts only in onFinish; its ticks do nothing.
        mCountDownTimerOne = new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long arg0) {
            }

            @Override
            public void onFinish() {
                // Routes first and then finishes, so the success page is started before the
                // activity holding this screen goes away.
                AppRouter.routeToMyConsignSaleSuccess(getActivity(), mModel);
                getActivity().finish();
            }
        };
        mCountDownTimerOne.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mCountDownTimerOne != null) {
            mCountDownTimerOne.cancel();
            mCountDownTimerOne = null;
        }

        if (mCountDownTimerTwo != null) {
            mCountDownTimerTwo.cancel();
            mCountDownTimerTwo = null;
        }
    }

    @Override
    public boolean onHandleBack(String fragmentTag) {
        return false;
    }
}
