/*
 * Adapter that shows trade-history records, one row layout per item, on top of AbsBaseAdapter.
 * Every row is created as a TransactionHistoryHolder. The base binding entry passes each item to
 * an overload that fills number, time, image, name, code, buy/sell flag, price, count and
 * formatted amount. mType is returned as the view type for every position, and while it equals
 * TYPE_TRANSACTION_HISTORY it hides the status view.
 */
package com.mivano.module_biz_trade;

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

import java.util.List;

public class TradeHistoryListAdapter extends AbsBaseAdapter<TradeHistoryListAdapter.CommonHolder, ResMyTradeHistoryItem> {
    public static final int TYPE_TRANSACTION_HISTORY = 2;

    /**
     * Public and mutable. onCreateViewHolder ignores viewType, so changing this value does not
     * change the row layout.
     */
    public int mType = TYPE_TRANSACTION_HISTORY;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public TradeHistoryListAdapter(List<ResMyTradeHistoryItem> dataList) {
        super(dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // All positions report the same type, so the list holds one view type at a time.
        return mType;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonHolder holder, int position, ResMyTradeHistoryItem item) {
        // Only TransactionHistoryHolder rows are filled, and a plain CommonHolder would stay
        // unbound. onCreateViewHolder always returns that subclass, so holders from this adapter
        // take this branch.
        if(holder instanceof TransactionHistoryHolder){
            onBindViewHolder(((TransactionHistoryHolder) holder), position, item);
        }
    }

    public void onBindViewHolder(@NonNull TransactionHistoryHolder holder, int position, ResMyTradeHistoryItem item) {

        // The status view is hidden only in the default mode. Other mType values leave its
        // visibility as it already is.
        if(mType == TYPE_TRANSACTION_HISTORY) {
            holder.mTvStatus.setVisibility(View.GONE);
        }

        // Number and time get fixed label prefixes. String.format writes a null field as "null".
        holder.mTvNo.setText(String.format("编号：%s", item.dealNo));
        holder.mTvTime.setText(String.format("时间：%s", item.createTime));

        // Loads the product image into mIv with a corner radius of 5, in whatever unit
        // AppGlideModule applies.
        AppGlideModule.displayImgHasRadius(item.productImg, holder.mIv,5);

        holder.mTvName.setText(item.productName);
        holder.mTvCode.setText(String.format("代码：%s", item.spuNo));

        // The selected state is true for sell records, so the flag's look can differ between
        // sides. Its text comes from typeDesc.
        holder.mTvFlag.setSelected(item.isSell());
        holder.mTvFlag.setText(item.typeDesc);

        // price and count are shown as they are. Only totalPrice goes through
        // FormatUtils.formatAmount.
        holder.mTvPrice.setText(item.price);
        holder.mTvCount.setText(item.count);
        holder.mTvAmount.setText(FormatUtils.formatAmount(item.totalPrice));
    }

    @NonNull
    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the list attaches the row itself. viewType is not consulted.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_history_list, parent, false);
        return new TransactionHistoryHolder(itemView);
    }

    /**
     * Row views are annotated with R2 ids, while the paired binding class looks them up through R.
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

        public CommonHolder(View view) {
            super(view);

        }
    }

    /**
     * The concrete row type this adapter creates. It adds nothing to CommonHolder, but it is the
     * type the binder checks for.
     */
    public class TransactionHistoryHolder extends CommonHolder {

        public TransactionHistoryHolder(View view) {
            super(view);
        }
    }
}
