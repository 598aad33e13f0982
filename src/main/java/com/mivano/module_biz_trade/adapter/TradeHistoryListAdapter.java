/*
 * Shows the user's trade-history records as rows of record number, time, product image, name,
 * code, buy or sell flag, price, count and total. mType drives both the view type and whether the
 * status line is hidden. onCreateViewHolder always builds a TransactionHistoryHolder. The generic
 * onBindViewHolder forwards to the overload that fills it.
 */
package com.mivano.module_biz_trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResMyTradeHistoryItem;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_biz_trade.R;
import com.mivano.module_biz_trade.R2;

import java.util.List;

public class TradeHistoryListAdapter extends AbsBaseAdapter<TradeHistoryListAdapter.CommonHolder, ResMyTradeHistoryItem> {

    public static final int TYPE_TRANSACTION_HISTORY = 2;

    /**
     * Defaults to the transaction-history type; setType changes what later binds and view-type
     * queries see, but holders already created keep their current state.
     */
    public int mType = TYPE_TRANSACTION_HISTORY;

    public TradeHistoryListAdapter(List<ResMyTradeHistoryItem> dates) {
        super(dates);
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all rows share one pool of holders.
        return mType;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonHolder holder, int position, ResMyTradeHistoryItem m) {
        // onCreateViewHolder only creates TransactionHistoryHolder, so each row passes this check
        // and reaches the overload below.
        if (holder instanceof TransactionHistoryHolder) {
            onBindViewHolder((TransactionHistoryHolder) holder, position, m);
        }
    }

    public void onBindViewHolder(@NonNull final TransactionHistoryHolder holder, int position, ResMyTradeHistoryItem m) {
        // Only the transaction-history type hides the status line; for any other type, this method
        // leaves its visibility untouched.
        if(mType== TYPE_TRANSACTION_HISTORY){
            holder.mTvStatus.setVisibility(View.GONE);
        }
        holder.mTvNo.setText(String.format("编号：%s", m.recordNo));
        holder.mTvTime.setText(String.format("时间：%s", m.createTime));

        AppGlideModule.displayImgHasRadius(m.productIcon, holder.mIv,5);
        holder.mTvName.setText(m.productName);
        holder.mTvCode.setText(String.format("代码：%s", m.productTradeNo));

        // The flag's selected state follows isSell, so layout resources keyed on the selected
        // state can style sell and buy records apart.
        holder.mTvFlag.setSelected(m.isSell());
        holder.mTvFlag.setText(m.resourceDesc);

        // Price and count are shown as received; only the total goes through formatAmount.
        holder.mTvPrice.setText(m.price);
        holder.mTvCount.setText(m.count);
        holder.mTvAmount.setText(FormatUtils.formatAmount(m.totalPrice));

    }

    @NonNull
    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read; every row uses the transaction-history layout.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_history_list, parent, false);
        return new TransactionHistoryHolder(view);

    }

    /**
     * Adds nothing to CommonHolder; it exists as the type that the bind overload dispatches on.
     */
    public class TransactionHistoryHolder extends CommonHolder {
        public TransactionHistoryHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The fields are package-private so the binding class in this package can assign them by id.
     */
    public class CommonHolder extends AbsBaseViewHolder {
        @BindView(R2.id.tv_no)
        TextView mTvNo;
        @BindView(R2.id.tv_time)
        TextView mTvTime;
        @BindView(R2.id.iv)
        ImageView mIv;
        @BindView(R2.id.tv_name)
        TextView mTvName;
        @BindView(R2.id.tv_code)
        TextView mTvCode;
        @BindView(R2.id.tv_status)
        TextView mTvStatus;
        @BindView(R2.id.tv_flag)
        TextView mTvFlag;
        @BindView(R2.id.tv_price)
        TextView mTvPrice;
        @BindView(R2.id.tv_count)
        TextView mTvCount;
        @BindView(R2.id.tv_amount)
        TextView mTvAmount;

        public CommonHolder(View itemView) {
            super(itemView);
        }
    }
}
