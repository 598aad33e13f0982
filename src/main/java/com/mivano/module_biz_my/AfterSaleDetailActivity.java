/*
 * Shows the detail of one after-sale request: an intent selects refund or exchange wording and the
 * order id, and an AfterSaleDetailContract presenter calls back with the detail model and an info
 * list. The detail model drives a four-step progress timeline, the product card and one action
 * button. Clicking the button moves through a small state chain on mModel: a pending request can
 * be cancelled after a confirm dialog, and an approved one first reveals the courier inputs and
 * then submits them. A successful cancel or submit calls the presenter's start() again.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.OrderDetialInfoItemModel;
import com.mivano.module_baibeibase.model.ResAfterSaleDetailModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase_biz.presenter.my.AfterSaleDetailContract;
import com.mivano.module_baibeibase_biz.presenter.my.AfterSaleDetailPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.adapter.OrderInfoItemAdapter;
import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/after_sale_detail")
public class AfterSaleDetailActivity extends BramerelBaseActivity implements AfterSaleDetailContract.View {

    @BindView(R.id.tb)
    XTitleBar mTitleBar;

    @BindView(R.id.iv_line_one)
    ImageView mIvLineOne;
    @BindView(R.id.iv_line_two)
    ImageView mIvLineTwo;
    @BindView(R.id.iv_line_three)
    ImageView mIvLineThree;

    @BindView(R.id.iv_red_unsel_three)
    ImageView mIvPointUnselThree;
    @BindView(R.id.iv_red_unsel_four)
    ImageView mIvPointUnselFour;

    @BindView(R.id.iv_red_sel_one)
    ImageView mIvPointOne;
    @BindView(R.id.iv_red_sel_two)
    ImageView mIvPointTwo;
    @BindView(R.id.iv_red_sel_three)
    ImageView mIvPointThree;
    @BindView(R.id.iv_red_sel_four)
    ImageView mIvPointFour;

    @BindView(R.id.tv_schedule_time_one)
    TextView mTvTimeOne;
    @BindView(R.id.tv_schedule_time_two)
    TextView mTvTimeTwo;
    @BindView(R.id.tv_schedule_time_three)
    TextView mTvTimeThree;
    @BindView(R.id.tv_schedule_time_four)
    TextView mTvTimeFour;


    @BindView(R.id.tv_schedule_title_two)
    TextView mTvTimeTitleTwo;
    @BindView(R.id.tv_schedule_title_three)
    TextView mTvTimeTitleThree;
    @BindView(R.id.tv_schedule_title_four)
    TextView mTvTimeTitleFour;

    @BindView(R.id.tv_status_content1)
    TextView mTvContext1;
    @BindView(R.id.tv_status_content2)
    TextView mTvContext2;

    @BindView(R.id.cl_express)
    ConstraintLayout mClExpress;
    @BindView(R.id.et_express_com)
    ClearEditText mEtExpressCom;
    @BindView(R.id.et_express_no)
    ClearEditText mEtExpressNo;

    @BindView(R.id.tv_btn)
    TextView mTvBtn;

    @BindView(R.id.tv_info_title)
    TextView mTvInfoTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    @BindView(R.id.rv_after_sale_info)
    RecyclerView mRvAfterSaleInfo;

    /**
     * Raw "type" extra; only "type_after_sale_refund" is told apart, and anything else, including
     * a missing extra, is treated as exchange.
     */
    String mType;
    String mOrderId;
    /**
     * Last detail received; onClickBtn reads and rewrites its status, so it stays null until the
     * first successful load.
     */
    ResAfterSaleDetailModel mModel;

    AfterSaleDetailContract.Presenter mPresenter;
    OrderInfoItemAdapter mAdapterAfterSaleInfoItem;
    /**
     * The same list instance is held by the adapter and refilled in place by
     * onGetAfterSaleInfoListSuccess.
     */
    List<OrderDetialInfoItemModel> mListDataAfterSaleInfoItem = new ArrayList<>();

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Created lazily and then reused; onClickBtn calls mPresenter directly rather than through
        // this getter.
        if (mPresenter == null) {
            mPresenter = new AfterSaleDetailPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView () {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected void initView (@Nullable Bundle savedInstanceState ) {
        // The adapter wraps the field list, so later clear and addAll calls change what it shows.
        mAdapterAfterSaleInfoItem = new OrderInfoItemAdapter(mListDataAfterSaleInfoItem);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        mRvAfterSaleInfo.setLayoutManager(layoutManager);
        mRvAfterSaleInfo.setAdapter(mAdapterAfterSaleInfoItem);
    }

    @Override
    protected void initDataInner (@Nullable Bundle savedInstanceState ) {
        mType = getIntent().getStringExtra("type");
        mOrderId = getIntent().getStringExtra("orderId");

        String titleName = "换货详情";
        String infoTitle = "换货信息";
        String timeTitle = "进行补发";
        // Constant-first equals keeps a missing extra (null) from throwing, and that case falls
        // back to the exchange wording.
        if ("type_after_sale_refund".equals(mType)){
            titleName = "退货详情";
            infoTitle = "退货信息";
            timeTitle = "进行退款";
        }
        mTitleBar.setTextCentent(titleName);
        mTvInfoTitle.setText(infoTitle);
        mTvTimeTitleFour.setText(timeTitle);
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public String getType() {
        // Maps the intent value to the presenter's value: the refund type gives "refund", and
        // every other value, including null, gives "exchange".
        return "type_after_sale_refund".equals(mType) ? "refund" : "exchange";
    }

    @Override
    public String getExpressCom() {
        return mEtExpressCom.getText().toString();
    }

    @Override
    public String getExpressNo() {
        return mEtExpressNo.getText().toString();
    }

    @Override
    public void onGetAfterSaleDetailInfoSuccess(ResAfterSaleDetailModel model) {
        // Stored before the views are filled so that onClickBtn acts on the newest status.
        mModel = model;
        setStatusViewByStatus(model);
        mTvContext1.setText(model.statusRemark);
        mTvContext2.setText(model.msg);

        AppGlideModule.displayImgHasRadius(mModel.image, mIv, 5);
        mTvName.setText(model.name);
        // INVISIBLE rather than GONE, so the product row keeps its layout when there is no SKU
        // text.
        mTvSize.setVisibility(TextUtils.isEmpty(model.skuproperty) ? View.INVISIBLE : View.VISIBLE);
        mTvSize.setText(model.skuproperty);
        // Quantity 3 is shown as "x3".
        mTvCount.setText(String.format("x%s", "" + model.quantity));
        mTvPrice.setText(model.getPriceWithUnit());
    }

    private void setStatusViewByStatus(ResAfterSaleDetailModel model){
        // The courier panel is hidden on every load, so a refresh after a submit collapses it;
        // nothing else here is reset, and views are only turned on.
        mClExpress.setVisibility(View.GONE);

        int status = -1;
        // Switching on a String throws NullPointerException when model.status is null; an
        // unrecognised status leaves status at -1.
        switch (model.status){
            case "waiting":
                status = 0;
                break;
            case "revoked":
                status = 1;
                break;
            case "success":
                status = 2;
                break;
            case "doing":
                status = 3;
                break;
            case "refunded":
            case "reissued":
                status = 4;
                break;
        }

        // number of schedule steps reached; 2 means the application was revoked
        int status2 = 5;
        // Worked example: "success" gives status 2, then status2 3, so the first two points and
        // the first line light up, steps three and four stay off, and the button prompts for the
        // courier number. Unknown statuses give status2 0, which leaves every timeline view and
        // the button as they were.
        switch (status){
            case 0:
                mTvBtn.setText("撤销申请");
                mTvBtn.setVisibility(View.VISIBLE);
                status2 = 1;
                break;
            case 1:
                // This text is never seen, because the status2 == 2 branch below hides the button.
                mTvBtn.setText("撤销申请");
                mTvBtn.setVisibility(View.VISIBLE);
                status2 = 2;
                break;
            case 2:
                mTvBtn.setText("已寄出,填写快递单号");
                mTvBtn.setVisibility(View.VISIBLE);
                status2 = 3;
                break;
            case 3:
                mTvBtn.setVisibility(View.INVISIBLE);
                status2 = 4;
                break;
            case 4:
                mTvBtn.setVisibility(View.INVISIBLE);
                status2 = 5;
                break;
            default:
                status2 = 0;
                break;
        }

        if (status2 > 0){
            mTvTimeOne.setText(getTime(model.applicationTime));
            mIvPointOne.setVisibility(View.VISIBLE);
        }
        if (status2 > 1){
            mIvLineOne.setSelected(true);
            mIvPointTwo.setVisibility(View.VISIBLE);
            // For a revoked request this time is overwritten just below with revokedTime, so this
            // line must stay before that branch.
            mTvTimeTwo.setText(getTime(model.successTime));
        }
        // A revoked request stops the timeline at step two, hides everything after it and returns,
        // so the later steps are never drawn.
        if (status2 == 2){
            mTvTimeTwo.setText(getTime(model.revokedTime));
            mTvTimeTitleTwo.setText("已撤销");

            mIvLineTwo.setVisibility(View.INVISIBLE);
            mIvLineThree.setVisibility(View.INVISIBLE);

            mIvPointUnselThree.setVisibility(View.INVISIBLE);
            mIvPointUnselFour.setVisibility(View.INVISIBLE);

            mIvPointThree.setVisibility(View.INVISIBLE);
            mIvPointFour.setVisibility(View.INVISIBLE);

            mTvTimeTitleThree.setVisibility(View.INVISIBLE);
            mTvTimeTitleFour.setVisibility(View.INVISIBLE);

            mTvBtn.setVisibility(View.INVISIBLE);
            return;
        }


        // status2 3 (approved) stops here with two steps lit; 4 adds step three and 5 adds step
        // four as well.
        if (status2 > 3){
            mIvLineTwo.setSelected(true);
            mIvPointThree.setVisibility(View.VISIBLE);
            mTvTimeThree.setText(getTime(model.doingTime));
        }
        if (status2 > 4){
            mIvLineThree.setSelected(true);
            mIvPointFour.setVisibility(View.VISIBLE);
            mTvTimeFour.setText(getTime(model.finishTime));
        }
    }

    private String getTime(String time){
        // Null and empty both give the "--" placeholder.
        if (TextUtils.isEmpty(time)){
            return "--";
        }

        // Only the first space becomes a line break, so "A B C" is shown as "A" over "B C".
        return time.replaceFirst(" ", "\n");
    }

    @Override
    public void onGetAfterSaleDetailInfoFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetAfterSaleInfoListSuccess(List<OrderDetialInfoItemModel> listData) {
        // Cleared first, so a null or empty reply (per Rx.isEmpty) leaves the list empty and does
        // not keep stale rows.
        mListDataAfterSaleInfoItem.clear();

        if (!Rx.isEmpty(listData)){
            mListDataAfterSaleInfoItem.addAll(listData);
        }

        mAdapterAfterSaleInfoItem.setDatas(mListDataAfterSaleInfoItem);
    }

    @Override
    public void onCancelAfterSaleApplyFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelAfterSaleApplySuccess() {
        // Hands control back to the presenter's start(), so the screen picks up the new state;
        // onSubmitDeliverSuccess does the same.
        getAppPresenter().start();
    }

    @Override
    public void onSubmitDeliverFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitDeliverSuccess() {
        getAppPresenter().start();
    }

    @OnClick(R.id.tv_btn)
    public void onClickBtn(){
        // Clicks before the first detail load arrives do nothing.
        if (mModel == null){
            return;
        }

        if ("waiting".equals(mModel.status)){
            DialogShowUtils.showDialogTwoBtn(this, "确认撤销售后申请？", new IDialogBtnClickListener<String>() {
                @Override
                public void onClickListener(View view) {
                    mPresenter.cancelAfterSaleApply();
                }
            });
            return;
        }
        // The first click on an approved request only changes local state: "success_1" is never
        // sent, and any reload replaces mModel and so restores the server status.
        if ("success".equals(mModel.status)){
            // local state: express input shown, next click submits it
            mModel.status = "success_1";
            mClExpress.setVisibility(View.VISIBLE);
            mTvBtn.setText("提交");
            return;
        }

        if ("success_1".equals(mModel.status)){
            // The presenter reads the courier fields through getExpressCom and getExpressNo.
            mPresenter.submitDeliver();
            return;
        }
    }
}
