/*
 * Lists order-book or trade rows, each showing a name, a formatted price in the item's colour, and
 * an amount. The adapter holds one type value, not one per item, and reports it as the view type
 * of every row. onCreateViewHolder inflates the same layout for every type, so the type only sets
 * the key RecyclerView uses to recycle rows. Binding writes straight into the Holder fields that
 * KLineDealDetailAdapter$Holder_ViewBinding fills in.
 */
package com.mivano.module_baibeibase_biz.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ResKLineStallModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.R2;

import java.util.List;

public class KLineDealDetailAdapter extends AbsBaseAdapter<KLineDealDetailAdapter.Holder, ResKLineStallModel> {

    public static final int TYPE_5_GRADE_BUY = 0;//买方
    public static final int TYPE_5_GRADE_SELL = 1;//卖方
    public static final int TYPE_DEAL_DETAIL = 2;//成交明细


    /**
     * Defaults to 0, which is TYPE_5_GRADE_BUY. Any int is accepted, not only the three TYPE_
     * constants.
     */
    private int mType = 0;

    /**
     * Setting the type does not notify the adapter, so rows already created keep their holders.
     */
    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public KLineDealDetailAdapter(List<ResKLineStallModel> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, so all rows share one recycle pool.
        return mType;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, ResKLineStallModel modelBean) {
        holder.mTvTitle.setText(modelBean.name);
        holder.mTvPrice.setText(FormatUtils.formatAmount(modelBean.price));
        // color is applied as a colour int, not a resource id.
        holder.mTvPrice.setTextColor(modelBean.color);
        holder.mTvCount.setText(modelBean.amount);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Both branches inflate item_kline_5_grade, so TYPE_DEAL_DETAIL rows use the same layout
        // as buy and sell rows.
        if (viewType == TYPE_DEAL_DETAIL) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_kline_5_grade, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_kline_5_grade, parent, false);
        }
        return new Holder(view);
    }

    /**
     * An inner (non-static) class, so each Holder refers to its adapter. The fields are
     * package-private so that KLineDealDetailAdapter$Holder_ViewBinding can assign them.
     */
    public class Holder extends AbsBaseViewHolder {

        @BindView(R2.id.tv_title)
        TextView mTvTitle;
        @BindView(R2.id.tv_price)
        TextView mTvPrice;//价格
        @BindView(R2.id.tv_count)
        TextView mTvCount;//数量

        public Holder(View itemView) {
            super(itemView);
        }

    }
}
