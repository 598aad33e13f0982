/*
 * Order confirmation screen: it takes the chosen products from the launching intent, lists them,
 * totals their price, and collects a delivery address and a remark. Submission is handed to an
 * OrderSubmitContract presenter, which reads the address id, remark and product list back through
 * the View getters. The presenter reports results through the on...Success/Failed callbacks, which
 * fill the address panel, replace the payment rows or move on to payment. EventBus events from
 * other screens deliver a newly picked address, or close this screen once payment is cancelled or
 * completes.
 */
package com.mivano.module_biz_order;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syritix.guess.sdk.utils.BigDecimalUtil;
import com.mivano.module_baibeibase.model.OrderDetialInfoItemModel;
import com.mivano.module_baibeibase.model.ResAddrssModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitCompletedModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitInfoModel;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase_biz.event.AddressSelEvent;
import com.mivano.module_baibeibase_biz.event.PayCancelEvent;
import com.mivano.module_baibeibase_biz.event.PaySuccessEvent;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderSubmitContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderSubmitPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.adapter.OrderInfoItemAdapter;
import com.mivano.module_baibeibase_biz.ui.adapter.ProductListAdapter;
import com.mivano.module_widget.et.ClearEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/order/order_submit")
public class OrderSubmitActivity extends BramerelBaseActivity implements OrderSubmitContract.View {

    @BindView(R.id.fl_addr)
    FrameLayout mFlAddr;

    @BindView(R.id.cl_addr_empty)
    ConstraintLayout mClAddrEmpty;

    @BindView(R.id.cl_addr_has)
    ConstraintLayout mClAddrHas;

    @BindView(R.id.tv_addr_name)
    TextView mTvAddrName;

    @BindView(R.id.tv_addr_mobile)
    TextView mTvAddrMobile;

    @BindView(R.id.tv_addr_addr_detail)
    TextView mTvAddrDetail;

    @BindView(R.id.rv_product_list)
    RecyclerView mRvProductList;

    @BindView(R.id.rv_product_amount_info)
    RecyclerView mRvPaymentInfoList;

    @BindView(R.id.cet_remark)
    ClearEditText mEtRemark;

    ProductListAdapter mAdapterProduct;

    List<ResProductModel> mListDataProduct = new ArrayList<>();

    String mAddrId;

    ResOrderSubmitInfoModel mOrderSubmitInfoModel;

    OrderSubmitContract.Presenter mPresenter;

    BigDecimal mAmountAll = new BigDecimal("0");

    OrderInfoItemAdapter mAdapterPaymentInfo;

    List<OrderDetialInfoItemModel> mListDataPaymentInfo = new ArrayList<>();

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Created on the first call and reused after that; onClickSubmit reads mPresenter
        // directly, so it depends on this method having run before a click arrives.
        if (mPresenter == null) {
            mPresenter = new OrderSubmitPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_order_submit;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Must be paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // is registered twice, and the @Subscribe handlers below receive nothing until this runs.
        EventBus.getDefault().register(this);
        initRvForProductList();
        initRvForPaymentInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed activity and would go on calling
        // its handlers.
        EventBus.getDefault().unregister(this);
    }

    private void initRvForProductList() {
        mAdapterProduct = new ProductListAdapter(mListDataProduct);
        mAdapterProduct.setType(ProductListAdapter.TYPE_ORDER_SUBMIT);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRvProductList.setLayoutManager(layoutManager);
        mRvProductList.setAdapter(mAdapterProduct);
    }

    private void initRvForPaymentInfo() {
        mAdapterPaymentInfo = new OrderInfoItemAdapter(mListDataPaymentInfo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRvPaymentInfoList.setLayoutManager(layoutManager);
        mRvPaymentInfoList.setAdapter(mAdapterPaymentInfo);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // The caller must supply the "productList" extra: getParcelableArrayListExtra returns null
        // when it is absent, and addAll would then throw NullPointerException. The unchecked cast
        // assumes every element is a ResProductModel.
        ArrayList<? extends Parcelable> listProduct = getIntent().getParcelableArrayListExtra("productList");

        mListDataProduct.addAll((List<? extends ResProductModel>) listProduct);

        // The adapter was built on this same list, so this hands it the now-filled list to
        // display.
        mAdapterProduct.setDatas(mListDataProduct);

        setDataForOtherView();
    }

    private void setDataForOtherView() {
        // Reset first so that a repeated call starts from zero instead of adding onto an earlier
        // total.
        mAmountAll = new BigDecimal("0");

        for (int i = 0; i < mListDataProduct.size(); i++) {
            ResProductModel productModel = mListDataProduct.get(i);
            // Each product adds count × minShelfPrice, summed through BigDecimalUtil with 2 passed
            // to add. Example: count 2 at "9.90" and count 3 at "1.50" give 19.80 + 4.50 = 24.30.
            mAmountAll = BigDecimalUtil.add(mAmountAll, BigDecimalUtil.multiply(new BigDecimal(productModel.count), new BigDecimal(productModel.minShelfPrice)), 2);
        }

        // Appends one cash-total row whose value is the total after a yuan sign, e.g. "￥24.30".
        // onGetPaymentInfoSuccess later replaces the whole list, this row included.
        mListDataPaymentInfo.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_ORDER_SUBMIT_INFO, "现金合计", "￥" + mAmountAll));
    }

    @OnClick(R.id.fl_addr)
    public void onClickAddr() {
        // The chosen address comes back as an AddressSelEvent, handled by onEventSelAddr.
        AppRouter.routeToMyAddrList(this, "type_order_submit");
    }

    @OnClick(R.id.btn_submit)
    public void onClickSubmit() {
        // The presenter gathers its input by calling back into getAddrId, getRemark and
        // getSubmitProuctList.
        mPresenter.submit();
    }

    @Override
    public String getAddrId() {
        // Null until an address arrives through onGetAddrSuccess or onEventSelAddr; selAddr may
        // also set it to an empty string.
        return mAddrId;
    }

    @Override
    public String getRemark() {
        return mEtRemark.getText().toString();
    }

    @Override
    public List<ResProductModel> getSubmitProuctList() {
        // Returns the same list the product adapter displays, not a copy.
        return mListDataProduct;
    }

    @Override
    public void onGetOrderSubmitInfoSuccess(ResOrderSubmitInfoModel orderSubmitInfoModel) {
        mOrderSubmitInfoModel = orderSubmitInfoModel;
    }

    @Override
    public void onGetOrderSubmitInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetAddrSuccess(String id, String name, String mobile, String addr) {
        selAddr(id, name, mobile, addr);
    }

    @Override
    public void onGetPaymentInfoSuccess(List<OrderDetialInfoItemModel> listData) {
        // Clearing before addAll makes the presenter's rows replace the locally computed total row
        // rather than being appended after it.
        mListDataPaymentInfo.clear();
        mListDataPaymentInfo.addAll(listData);
        mAdapterPaymentInfo.setDatas(mListDataPaymentInfo);
    }

    @Override
    public void onSubmitSuccess(ResOrderSubmitCompletedModel orderSubmitCompentedModel) {
        // "from_payment_submit" is the same literal PaySuccessActivity compares its from extra
        // against. Finishing takes this screen off the back stack once the order exists.
        AppRouter.routeToOrderPayment(this, orderSubmitCompentedModel, "from_payment_submit");
        finish();
    }

    @Override
    public void onSubmitFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitFailedBalanceInsufficient(String msg) {
        // An insufficient balance is shown in a one-button dialog, while other submit failures use
        // a short toast.
        DialogShowUtils.showDialogOneBtn(this, msg);
    }

    private void selAddr(String id, String name, String mobile, String addr) {
        mAddrId = id;

        // The address frame is made visible on every call, whichever inner panel ends up shown.
        mFlAddr.setVisibility(View.VISIBLE);

        // A null or empty id shows the empty-address panel and leaves the name, mobile and detail
        // views unchanged.
        if (TextUtils.isEmpty(mAddrId)) {
            mClAddrEmpty.setVisibility(View.VISIBLE);
            mClAddrHas.setVisibility(View.GONE);
        } else {
            mClAddrEmpty.setVisibility(View.GONE);
            mClAddrHas.setVisibility(View.VISIBLE);
            setAddrView(name, mobile, addr);
        }
    }

    private void setAddrView(String name, String mobile, String detail) {
        mTvAddrName.setText(name);
        mTvAddrMobile.setText(mobile);
        mTvAddrDetail.setText(detail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayCancel(PayCancelEvent payCancelEvent) {
        // A cancelled payment also closes this screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccess(PaySuccessEvent paySuccessEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelAddr(AddressSelEvent payCancelEvent) {
        ResAddrssModel addr = payCancelEvent.addr;
        // The parts are joined with no separator: province "A", city "B", area "C" and address
        // "No. 5" become "ABCNo. 5"; a null part would appear as the text "null".
        String detail = addr.getProvince() + addr.getCity() + addr.getArea() + addr.getReceivingAddress();
        // Goes through the same selAddr as onGetAddrSuccess, so both sources set mAddrId and the
        // panel the same way.
        selAddr(addr.getId(), addr.getReceivingName(), addr.getReceivingMobile(), detail);
    }

}
