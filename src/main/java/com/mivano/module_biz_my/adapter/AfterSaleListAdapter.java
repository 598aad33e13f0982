/*
 * Lists after-sale items from ResAfterSaleListItemModel. onCreateViewHolder inflates
 * item_after_sale_list and always returns an AfterSaleHolder. Binding therefore first runs
 * onBindViewHolderInner for the shared fields, then the AfterSaleHolder overload for the detail
 * button. Both a row tap and the detail button route to the after-sale detail screen with the
 * item's order number and getLocalRouteByType.
 */
package com.mivano.module_biz_my.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResAfterSaleListItemModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListenerV2;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;

import java.util.List;

public class AfterSaleListAdapter extends AbsBaseAdapter<AfterSaleListAdapter.CommonHolder, ResAfterSaleListItemModel> {
    public static final int TYPE_AFTER_SALE = 6;
    public static final int TYPE_FORCE_NOT = -1;

    /**
     * Starts at TYPE_AFTER_SALE. getItemViewType returns this value for every position, so all
     * rows share one view type; onCreateViewHolder does not read it.
     */
    int mType = 6;

    IAdapterItemClickListenerV2<ResAfterSaleListItemModel> mAdapterItemClickListenerV2;

    public int getType() {
        return mType;
    }

    public void setType(int pType) {
        mType = pType;
    }

    public IAdapterItemClickListenerV2 getAdapterItemClickListenerV2() {
        return mAdapterItemClickListenerV2;
    }

    public void setAdapterItemClickListenerV2(IAdapterItemClickListenerV2<ResAfterSaleListItemModel> pAdapterItemClickListenerV2) {
        mAdapterItemClickListenerV2 = pAdapterItemClickListenerV2;
    }

    public AfterSaleListAdapter(List<ResAfterSaleListItemModel> pList) {
        super(pList);
    }

    @Override
    public int getItemViewType(int position) {
        return mType;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonHolder pHolder, int pPosition, ResAfterSaleListItemModel pR) {
        onBindViewHolderInner(pHolder, pPosition, pR);

        // Given onCreateViewHolder, this check always holds. The cast gives the argument the
        // static type AfterSaleHolder, so Java picks the more specific overload instead of calling
        // this method again.
        if (pHolder instanceof AfterSaleHolder) {
            onBindViewHolder((AfterSaleHolder) pHolder, pPosition, pR);
        }
    }

    public void onBindViewHolderInner(@NonNull CommonHolder pHolder, int pPosition, ResAfterSaleListItemModel pR) {
        pHolder.mTvOrderNo.setText(String.format("订单编号：%s", pR.orderItemNo));
        pHolder.mTvStatus.setText(pR.typeRemark);

        AppGlideModule.displayImgHasRadius(pR.image, pHolder.mIv, 5);
        pHolder.mTvName.setText(pR.name);
        // INVISIBLE rather than GONE keeps the size line's space, so rows with and without
        // skuProperty keep the same layout.
        pHolder.mTvSize.setVisibility(TextUtils.isEmpty(pR.skuProperty) ? View.INVISIBLE : View.VISIBLE);
        pHolder.mTvSize.setText(pR.skuProperty);

        // The quantity is concatenated to a string before formatting, so quantity 3 appears as
        // "×3" after the label.
        pHolder.mTvCount.setText(String.format("数量：×%s", "" + pR.quantity));

        pHolder.itemView.setOnClickListener(pV -> {
            AppRouter.routeToMyAfterSaleDetial(pV.getContext(), pR.orderItemNo, pR.getLocalRouteByType());
        });
    }

    public void onBindViewHolder(@NonNull AfterSaleHolder pHolder, int pPosition, ResAfterSaleListItemModel pR) {
        // Replaces the row listener that onBindViewHolderInner set with one that routes to the
        // same place.
        pHolder.itemView.setOnClickListener(pV -> {
            AppRouter.routeToMyAfterSaleDetial(pV.getContext(), pR.orderItemNo, pR.getLocalRouteByType());
        });

        getItemViewType(pPosition);
        pHolder.mTvDetail.setText("查看详情");
        // The detail button routes to the same screen as a tap on the row.
        pHolder.mTvDetail.setOnClickListener(pV -> {
            AppRouter.routeToMyAfterSaleDetial(pV.getContext(), pR.orderItemNo, pR.getLocalRouteByType());
        });
    }

    @NonNull
    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup pViewGroup, int pI) {
        return new AfterSaleHolder(LayoutInflater.from(pViewGroup.getContext())
                .inflate(R.layout.item_after_sale_list, pViewGroup, false));
    }

    public class CommonHolder extends AbsBaseViewHolder {
        @BindView(R2.id.tv_order_no)
        TextView mTvOrderNo;

        @BindView(R2.id.tv_status)
        TextView mTvStatus;

        @BindView(R2.id.iv)
        ImageView mIv;

        @BindView(R2.id.tv_name)
        TextView mTvName;

        @BindView(R2.id.tv_size)
        TextView mTvSize;

        @BindView(R2.id.tv_count)
        TextView mTvCount;

        public CommonHolder(View itemView) {
            super(itemView);
        }
    }

    public class AfterSaleHolder extends CommonHolder {
        @BindView(R2.id.tv_btn_right)
        TextView mTvDetail;

        public AfterSaleHolder(View itemView) {
            super(itemView);
        }
    }
}
