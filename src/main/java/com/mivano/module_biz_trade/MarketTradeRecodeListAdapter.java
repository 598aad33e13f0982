/*
 * Renders trade records as rows: the trade number and time get Chinese labels through
 * String.format, while price and count go straight to their views. All rows use one layout and
 * holder, and no click handlers are set.
 */
package com.mivano.module_biz_trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ResMarketTradeRecodeItemModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;

import java.util.List;

/**
 * 市场成交记录：编号、时间、价格、数量。只展示，不跳转。
 */
public class MarketTradeRecodeListAdapter extends AbsBaseAdapter<MarketTradeRecodeListAdapter.Holder, ResMarketTradeRecodeItemModel> {

    public MarketTradeRecodeListAdapter(List<ResMarketTradeRecodeItemModel> dataList) {
        super(dataList);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, ResMarketTradeRecodeItemModel item) {
        // A null field prints as "null" after the label, as in the trade history list.
        holder.mTvNo.setText(String.format("编号：%s", item.productTradeNo));
        // Label and value are joined by a full-width colon, so a createTime of 10:30 shows as
        // 时间：10:30.
        holder.mTvTime.setText(String.format("时间：%s", item.createTime));
        // No label and no formatting here; the fields are passed to setText as they are.
        holder.mTvPrice.setText(item.price);
        holder.mTvCount.setText(item.count);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent but not attached; the RecyclerView attaches the row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_trade_recode_list, parent, false);
        return new Holder(itemView);
    }

    /**
     * The Holder_ViewBinding class assigns these four fields from the row view, using the same
     * ids.
     */
    public class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.tv_no)
        TextView mTvNo;
        @BindView(R2.id.tv_time)
        TextView mTvTime;
        @BindView(R2.id.tv_price)
        TextView mTvPrice;
        @BindView(R2.id.tv_count)
        TextView mTvCount;

        public Holder(View view) {
            super(view);
        }
    }
}
