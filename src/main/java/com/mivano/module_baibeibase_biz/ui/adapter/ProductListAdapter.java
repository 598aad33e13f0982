package com.mivano.module_baibeibase_biz.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.R2;

import java.util.List;

/**
 * 商品列表
 * One adapter for every product list: the mall grids (home groups, category list, search result)
 * and the product rows inside orders. The list-wide type picks the row layout and whether a tap
 * opens the product detail.
 */
public class ProductListAdapter extends AbsBaseAdapter<ProductListAdapter.Holder, ResProductModel> {
    public static final int TYPE_GRID = 0;// 两列网格（默认）
    public static final int TYPE_ORDER_LIST = 2;// 订单列表中的商品，点击由订单行处理
    public static final int TYPE_ORDER_SUBMIT = 3;// 提交订单
    public static final int TYPE_DIALOG = 4;// 商品列表弹窗
    public static final int TYPE_ORDER_DETAIL = 5;// 订单详情
    public static final int TYPE_GRID_BIG = 6;// 单列大图
    public static final int TYPE_GRID_THREE = 7;// 三列网格

    int mType = TYPE_GRID;

    public ProductListAdapter(List<ResProductModel> datas) {
        super(datas);
    }

    public int getType() {
        return mType;
    }

    /**
     * Set before the list is attached; rows already created keep their layout until recreated.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    public int getItemViewType(int position) {
        return mType;
    }

    /**
     * Order-style rows show the product as bought (property and count); all other types show a
     * shop card.
     */
    public static boolean isOrderStyle(int type) {
        return type == TYPE_ORDER_LIST || type == TYPE_ORDER_SUBMIT
                || type == TYPE_DIALOG || type == TYPE_ORDER_DETAIL;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, ResProductModel model) {
        if (model == null) return;
        AppGlideModule.displayImgHasRadius(model.productImg, holder.mIv, 3);
        holder.mTvName.setText(model.shelfName);
        holder.mTvPrice.setText(model.getPriceWithUnit());
        if (holder.mTvFlag != null) {
            // Both branches set visibility, because a recycled row keeps the last state.
            if (model.showSendIntegral()) {
                holder.mTvFlag.setVisibility(View.VISIBLE);
                holder.mTvFlag.setText(model.getFlagStr());
            } else {
                holder.mTvFlag.setVisibility(View.GONE);
            }
        }
        if (holder.mTvPriceLine != null) {
            holder.mTvPriceLine.setText(model.getPriceLineWithUnit());
            holder.mTvPriceLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (holder.mTvProperty != null) {
            holder.mTvProperty.setText(model.skuProperty == null ? "" : model.skuProperty);
        }
        if (holder.mTvCount != null) {
            holder.mTvCount.setText(String.format("x%s", TextUtils.isEmpty(model.count) ? "1" : model.count));
        }

        if (mType == TYPE_ORDER_LIST) {
            // The enclosing order row takes the tap and opens the order detail.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            // Shelf id first, as the cart and the collection list route; product id otherwise.
            String id = !TextUtils.isEmpty(model.shelfId) ? model.shelfId : model.productId;
            if (!TextUtils.isEmpty(id)) {
                AppRouter.routeToMallProductDetial(v.getContext(), id);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = isOrderStyle(viewType) ? R.layout.item_product_list_order : R.layout.item_product_list_grid;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.iv)
        ImageView mIv;
        @BindView(R2.id.tv_name)
        TextView mTvName;
        @BindView(R2.id.tv_price)
        TextView mTvPrice;
        /**
         * Grid layout only.
         */
        @Nullable
        @BindView(R2.id.tv_flag)
        TextView mTvFlag;
        @Nullable
        @BindView(R2.id.tv_price_line)
        TextView mTvPriceLine;
        /**
         * Order layout only.
         */
        @Nullable
        @BindView(R2.id.tv_size)
        TextView mTvProperty;
        @Nullable
        @BindView(R2.id.tv_count)
        TextView mTvCount;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
