/*
 * Lets the user file a refund or an exchange request for one order item. The intent's type and
 * orderId extras pick the mode in initDataInner, which sets the titles, hides the refund block for
 * exchanges and prepares the request model. The presenter, created lazily, calls back with the
 * item details (which set input hints and limits), with the reason list (which opens the reason
 * dialog) and with the submit result. The request body, type and image list are handed back
 * through getReqSubmit, getType and getImages. Photos are kept in mListPhoto together with an
 * add-photo tile.
 */
package com.mivano.module_biz_my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.PhotoUploadModel;
import com.mivano.module_baibeibase.model.ReqAfterSaleSubmitModel;
import com.mivano.module_baibeibase.model.ResAfterSaleDetailModel;
import com.mivano.module_baibeibase.model.ResCancelReasonModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListener;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonListDailog2;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.OrderAfterSaleSuccess;
import com.mivano.module_baibeibase_biz.presenter.my.AfterSaleSubmitContract;
import com.mivano.module_baibeibase_biz.presenter.my.AfterSaleSubmitPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.widget.dialog.AfterSaleCancelReasonListDialog;
import com.mivano.module_baibeibase_biz.ui.widget.dialog.OrderCancelReasonListDialog;
import com.mivano.module_base.helper.EtNumberHelperV3;
import com.mivano.module_biz_my.adapter.PhotoUploadAdapter;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/my/after_sale_submit")
public class AfterSaleSubmitActivity extends BramerelBaseActivity implements AfterSaleSubmitContract.View {

    @BindView(R2.id.tb)
    XTitleBar mTitleBar;

    @BindView(R2.id.iv)
    ImageView mIv;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_size)
    TextView mTvSize;
    @BindView(R2.id.tv_reason)
    TextView mTvReason;
    @BindView(R2.id.tv_reason_title)
    TextView mTvReasonTitle;

    @BindView(R2.id.cl_refund_all)
    ConstraintLayout mClRefundAll;

    @BindView(R2.id.cet_amount)
    ClearEditText mEtAmountRefund;
    EtNumberHelperV3 mEtHelperAmount;
    @BindView(R2.id.cet_integral)
    ClearEditText mEtIntegralRefund;
    EtNumberHelperV3 mEtHelperIntegral;
    @BindView(R2.id.ll_exchange)
    LinearLayout mLlIntegralAll;
    @BindView(R2.id.tv_integral_title)
    TextView mTvIntegralTitle;

    @BindView(R2.id.cl_remark)
    ClearEditText mEtRemark;

    @BindView(R2.id.rv_photo)
    RecyclerView mRvPhoto;
    PhotoUploadAdapter mAdapter;
    List<PhotoUploadModel> mListPhoto = new ArrayList<>();

    ResAfterSaleDetailModel mModel;
    ResCancelReasonModel mCancelReasonModel;

    String mType;

    String mOrderId;

    @Override
    protected int getContextView() {
        return R.layout.activity_after_sale_submit;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // 添加圖片按鈕
        mListPhoto.add(new PhotoUploadModel(R.mipmap.icon_add_photo, true));
        // The adapter is constructed with mListPhoto after the add tile is in place, and the
        // picker results later modify this same list.
        initRv();
    }

    AfterSaleSubmitContract.Presenter mPresenter;

    private void initRv() {
        mAdapter = new PhotoUploadAdapter(mListPhoto);
        mAdapter.setAdapterItemClickListener(new IAdapterItemClickListener<PhotoUploadModel>() {
            @Override
            public boolean onClickItemListener(int position, PhotoUploadModel photoUploadModel) {
                int curCount = mListPhoto.size();
                // The add tile counts as one entry, so curCount - 1 is the number of photos
                // already chosen, and the cap keeps the total at six. For example, the tile alone
                // gives 6, three photos plus the tile gives 6 - 3 = 3, and five photos plus the
                // tile gives 1.
                int maxSelectNum = curCount <= 6 ? 6 - (curCount - 1) : 6;
                // Request code 188 must match the check in onActivityResult, or the chosen images
                // are ignored.
                PictureSelector.create(AfterSaleSubmitActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(maxSelectNum)
                        .forResult(188);
                return true;
            }
        });
        // Photos and the add tile are laid out four to a row.
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        mRvPhoto.setLayoutManager(glm);
        mRvPhoto.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Created on first request and reused afterwards; onClickReason returns early while this
        // is still null.
        if (mPresenter == null) {
            mPresenter = new AfterSaleSubmitPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        mType = getIntent().getStringExtra("type");
        mOrderId = getIntent().getStringExtra("orderId");

        String titleCenter = "";
        String titleLeft = "";
        String reasonTitle = "";

        // Any type other than "type_after_sale_refund", including a missing extra (null), takes
        // the exchange branch. This matches the mapping in getType.
        if ("type_after_sale_refund".equals(mType)) {
            mClRefundAll.setVisibility(View.VISIBLE);
            titleCenter = "退款/退货";
            titleLeft = "退款说明";
            reasonTitle = "退款原因";
        } else {
            mClRefundAll.setVisibility(View.GONE);
            titleCenter = "换货";
            titleLeft = "换货说明";
            reasonTitle = "换货原因";
        }

        mTitleBar.setTextCentent(titleCenter);
        mTvIntegralTitle.setText(titleLeft);
        mTvReasonTitle.setText(reasonTitle);

        mEtHelperAmount = new EtNumberHelperV3();
        mEtHelperIntegral = new EtNumberHelperV3();
        // Limits are not known yet; they are set in onGetAfterSaleInfoPreSuccess once the item's
        // maximums arrive.
        mEtHelperAmount.withView(mEtAmountRefund, null, null);
        mEtHelperIntegral.withView(mEtIntegralRefund, null, null);

        // This one request object is reused on every submit; getReqSubmit fills in the amounts,
        // reason and remark just before it is sent.
        mReqSubmitModel = new ReqAfterSaleSubmitModel();
        mReqSubmitModel.orderItemNo = mOrderId;
        mReqSubmitModel.type = getType();

    }

    @OnClick(R2.id.ll_reason)
    public void onClickReason() {
        if (mPresenter == null) {
            return;
        }

        // The reason list is fetched only while the cache is empty; later taps reuse it. If the
        // server returns an empty list, each tap fetches again.
        if (mListDataCancelReason.size() <= 0) {
            // 獲取取消原因列表
            mPresenter.getAfterSaleCancelList();
        } else {
            showCancelReasonDialog();
        }

    }

    @OnClick(R2.id.btn_submit)
    public void onClickSubmit() {
        // Sending is left to the presenter, which can read the request data back through
        // getReqSubmit, getImages, getType and getOrderId.
        mPresenter.submitV2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a different request code leaves the photo list unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> listMedia = PictureSelector.obtainMultipleResult(data);
            int curCount = mListPhoto.size();
            int selCount = listMedia.size();
            for (int i = 0; i < listMedia.size(); i++) {
                PhotoUploadModel model = new PhotoUploadModel();
                model.setDataByLocalMedia(listMedia.get(i));
                // Inserting at index 0 keeps the new photos ahead of the add tile, in reverse pick
                // order. For example, picking A then B onto [tile] gives [B, A, tile].
                mListPhoto.add(0, model);
            }

            int afterCount = mListPhoto.size();
            // Entries past the sixth are dropped from the end. With five photos plus the tile and
            // one more pick there are seven entries, so index 6, the tile, is removed and no
            // further adding is offered.
            while (mListPhoto.size() > 6) {
                mListPhoto.remove(6);
            }

            mAdapter.setDatas(mListPhoto);
        }
    }

    // 獲取用戶選中的取消原因
    public ResCancelReasonModel getSelCancelReason(List<ResCancelReasonModel> list) {
        // Returns the first entry flagged isSel, or null when nothing is selected or the list is
        // empty.
        ResCancelReasonModel result = null;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSel) {
                result = list.get(i);
                break;
            }
        }

        return result;
    }


    @Override
    public String getOrderId() {
        return mOrderId;
    }

    // 獲取type值
    @Override
    public String getType() {
        // Maps the screen mode to the value sent in the request; a null or unknown mType becomes
        // "exchange".
        if ("type_after_sale_refund".equals(mType)) {
            // 退款類型
            return "refund";
        } else {
            // 換貨類型
            return "exchange";
        }
    }

    ReqAfterSaleSubmitModel mReqSubmitModel;

    @Override
    public ReqAfterSaleSubmitModel getReqSubmit() {
        // The integral amount is sent only when the item details report a refuseIntegral above
        // zero. For example, "12.5" enables it, while a missing value, text that does not parse,
        // or details that have not arrived yet leave the flag false, so "0" is sent.
        boolean isSupportIntegral = false;
        try {
            if (null != mModel && !TextUtils.isEmpty(mModel.refuseIntegral)) {
                if (Float.parseFloat(mModel.refuseIntegral) > 0) {
                    isSupportIntegral = true;
                }
            }
        } catch (Exception e) {
        }

        // returnReasons stays as it was until a reason is chosen in the dialog.
        if (null != mCancelReasonModel) {
            mReqSubmitModel.returnReasons = mCancelReasonModel.reason;
        }

        // The amount text is read even in exchange mode, where its block is hidden, so it is then
        // whatever the field holds.
        mReqSubmitModel.refuseMoney = mEtAmountRefund.getText().toString();
        mReqSubmitModel.refuseIntegral = isSupportIntegral ? mEtIntegralRefund.getText().toString() : "0";
        mReqSubmitModel.problemDescription = mEtRemark.getText().toString();
        return mReqSubmitModel;
    }

    @Override
    public List<String> getImages() {
        List<String> list = new ArrayList<>();

        for (int i = 0; i < mListPhoto.size(); i++) {
            PhotoUploadModel model = mListPhoto.get(i);
            // The add tile has no image to upload; the remaining photos keep their display order,
            // newest pick first.
            if (!model.isAdd) {
                list.add(model.imgUrl);
            }
        }

        return list;
    }

    @Override
    public void onGetAfterSaleInfoPreSuccess(ResAfterSaleDetailModel model) {
        // Kept so that getReqSubmit can check whether the item allows an integral refund.
        mModel = model;

        AppGlideModule.displayImgHasRadius(model.image, mIv, 5);
        mTvName.setText(model.name);
        // INVISIBLE rather than GONE keeps the row's space when the item has no size text.
        mTvSize.setVisibility(TextUtils.isEmpty(model.skuproperty) ? View.INVISIBLE : View.VISIBLE);
        mTvSize.setText(model.skuproperty);

        // Hints show the maximum refundable money and integral, with "0" as the fallback text when
        // a value is missing.
        mEtAmountRefund.setHint(String.format("最多￥%s", FormatUtils.getTxtReplaceNull(model.refuseMoney, "0")));
        mEtIntegralRefund.setHint(String.format("最多%s积分", FormatUtils.getTxtReplaceNull(model.refuseIntegral, "0")));

        // An empty maximum from the server is passed to the helper as "0" rather than as empty
        // text.
        mEtHelperAmount.setLimit(TextUtils.isEmpty(model.refuseMoney) ? "0" : model.refuseMoney, "0", 0.01f);
        mEtHelperIntegral.setLimit(TextUtils.isEmpty(model.refuseIntegral) ? "0" : model.refuseIntegral, "0", 0.01f);
    }

    @Override
    public void onGetAfterSaleInfoPreFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitSuccess() {
        // Opens the success screen for the same mode and posts OrderAfterSaleSuccess for
        // subscribers elsewhere. It then finishes so that Back does not return to the filled-in
        // form.
        AppRouter.routeToMyAfterSaleSubmitSuccess(this, mType);
        EventBus.getDefault().post(new OrderAfterSaleSuccess());
        finish();
    }

    List<ResCancelReasonModel> mListDataCancelReason = new ArrayList<>();

    @Override
    public void onGetCancelReaListSuccess(List<ResCancelReasonModel> list) {
        // The cache is replaced rather than appended to, so a repeated fetch does not duplicate
        // reasons.
        mListDataCancelReason.clear();
        mListDataCancelReason.addAll(list);

        showCancelReasonDialog();
    }

    @Override
    public void onGetCancelReaListFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showCancelReasonDialog() {
        // A new dialog is built on each call, and its data is the cached reason list itself, not a
        // copy.
        final OrderCancelReasonListDialog mDialog = new AfterSaleCancelReasonListDialog(this);
        CommonListDailog2.CommonListDailogModel<List<ResCancelReasonModel>> model = new CommonListDailog2.CommonListDailogModel<>();
        model.t = mListDataCancelReason;

        model.txtTitle = "请选择取消订单的原因(必选)：";
        model.txtBottom = "提交";

        mDialog.setDialogBtnClickListener(new IDialogBtnClickListener<List<ResCancelReasonModel>>() {
            @Override
            public void onClickListener(View v, List<ResCancelReasonModel> list) {
                // The dialog's submit button refuses to close until a reason is selected. The
                // chosen entry is shown in mTvReason and stored for getReqSubmit.
                if (getSelCancelReason(list) == null) {
                    Toast.makeText(AfterSaleSubmitActivity.this, "请选择退货理由！", Toast.LENGTH_SHORT).show();
                    return;
                }

                mCancelReasonModel = getSelCancelReason(list);
                mTvReason.setText(mCancelReasonModel.reason);

                mDialog.dismiss();
            }
        });

        mDialog.showOnUI(model);
    }
}
