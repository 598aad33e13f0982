/*
 * Lets the user choose between refund and exchange for one ordered product, showing the product
 * passed in the intent. Each choice routes to the submit screen with a type string and the order
 * id. While open it listens on the default EventBus and closes itself when an
 * OrderAfterSaleSuccess event is posted.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.event.OrderAfterSaleSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/after_sale_method")
public class AfterSaleMethodActivity extends BramerelBaseActivity {

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_size)
    TextView mTvSize;

    /**
     * Taken from the "orderId" extra and passed unchanged to the submit screen.
     */
    String mOrderId;


    @Override
    protected int getContextView () {
        return R.layout.activity_after_sale_method;
    }

    @Override
    protected void initView (@Nullable Bundle savedInstanceState ) {

    }

    @Override
    protected void initDataInner (@Nullable Bundle savedInstanceState ) {
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // activity's lifetime.
        EventBus.getDefault().register(this);

        mOrderId = getIntent().getStringExtra("orderId");

        // The "product" extra must be present; a null model throws NullPointerException on the
        // next line.
        ResProductModel model = getIntent().getParcelableExtra("product");
        AppGlideModule.displayImgHasRadius(model.productImg, mIv, 5);
        mTvName.setText(model.shelfName);
        mTvSize.setText(model.skuProperty);
        // INVISIBLE keeps the row's space when the product has no SKU text.
        mTvSize.setVisibility(TextUtils.isEmpty(model.skuProperty) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.ll_refund)
    public void onClickRefund(){
        // These type strings are what AfterSaleDetailActivity later compares its "type" extra
        // against.
        AppRouter.routeToMyAfterSaleSubmit(this, "type_after_sale_refund", mOrderId);
    }

    @OnClick(R.id.ll_exchange)
    public void onClickExchange(){
        AppRouter.routeToMyAfterSaleSubmit(this, "type_after_sale_exchange", mOrderId);
    }


    /**
     * Delivered on the main thread, so finishing here is done on the UI thread whichever thread
     * posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAfterSaleSuccess(OrderAfterSaleSuccess event){
        finish();
    }
}
