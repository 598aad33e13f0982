/*
 * Drives order cancellation. show fetches the reason list through the presenter, the success
 * callback fills and shows a reason dialog, and submit reads the chosen reason and asks the
 * presenter to cancel. The presenter pulls the order id and reason back through the View getters,
 * so mOrderId and mReason must be set before those calls. A successful cancel posts
 * OrderCancelSuccessEvent and closes the dialog.
 */
package com.mivano.module_baibeibase_biz.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.mivano.module_baibeibase.model.ResCancelReasonModel;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonListDailog2;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase_biz.event.OrderCancelSuccessEvent;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderCancelContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderCancelPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderCancelReasonListDialogHelper implements OrderCancelContract.View {

    OrderCancelReasonListDialog mDialog;
    FragmentManager mManager;
    OrderCancelContract.Presenter mPresenter;
    /**
     * Held weakly, so the helper does not keep the screen's context reachable; getContext returns
     * null once it is collected.
     */
    WeakReference<Context> mContext;

    String mOrderId;
    String mReason;

    public OrderCancelReasonListDialogHelper(Context context, FragmentManager manager) {
        mContext = new WeakReference<>(context);
        mManager = manager;
    }

    public void show(String orderId) {
        mOrderId = orderId;
        // One presenter is created lazily and reused across later show calls.
        if (mPresenter == null) {
            mPresenter = new OrderCancelPresenterImpl(this);
        }
        mPresenter.getCancelReaList();
    }

    @Override
    public Context getContext() {
        return mContext.get();
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public String getReason() {
        return mReason;
    }

    @Override
    public void onGetCancelReaListSuccess(List<ResCancelReasonModel> items) {
        // The dialog is built once and reused; each successful fetch sets a new title, button
        // text, list and submit listener on it.
        if (mDialog == null) {
            mDialog = new OrderCancelReasonListDialog(mContext.get());
        }

        CommonListDailog2.CommonListDailogModel<List<ResCancelReasonModel>> model = new CommonListDailog2.CommonListDailogModel<>();
        model.t = items;
        model.txtTitle = "请选择取消订单的原因(必选)：";
        model.txtBottom = "提交";
        mDialog.setDialogBtnClickListener(new IDialogBtnClickListener<List<ResCancelReasonModel>>() {
            @Override
            public void onClickListener(View v, List<ResCancelReasonModel> data) {
                onClickSubmit(data);
            }
        });
        mDialog.showOnUI(model);
    }

    @Override
    public void onGetCancelReaListFailed(String msg) {
        Toast.makeText(mContext.get(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cancelOrderSuccess() {
        EventBus.getDefault().post(new OrderCancelSuccessEvent());
        mDialog.dismiss();
    }

    @Override
    public void cancelOrderFailed(String msg) {
        Toast.makeText(mContext.get(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the first reason with isSel set; if none is selected, a toast is shown and the
     * presenter is not called.
     */
    public void onClickSubmit(List<ResCancelReasonModel> data) {
        ResCancelReasonModel model = null;
        for (int i=0;i<data.size();i++) {
            if (data.get(i).isSel) {
                model = data.get(i);
                break;
            }
        }

        if (model == null) {
            Toast.makeText(mContext.get(), "请选择退货原因", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before cancelOrder so that getReason can return it during that call.
        mReason = model.reason;

        mPresenter.cancelOrder();
    }
}
