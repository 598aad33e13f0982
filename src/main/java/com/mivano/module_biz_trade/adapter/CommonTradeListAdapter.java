/*
 * Turns a list of ticket items into rows using one of two layouts, chosen by mType.
 * getItemViewType returns mType for every position, and onCreateViewHolder turns that type into a
 * TicketHolder or a TransactionHistoryHolder. onBindViewHolder then dispatches on the holder's
 * class to one of two overloads. Only the TicketHolder overload fills the row text, image and
 * selection state; the other only hides the status view. Tapping a ticket row flips the item's
 * isSel flag in place.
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
import com.mivano.module_baibeibase.model.ResMyTicketItemModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_biz_trade.R;
import com.mivano.module_biz_trade.R2;

import java.util.List;

public class CommonTradeListAdapter extends AbsBaseAdapter<CommonTradeListAdapter.CommonHolder,ResMyTicketItemModel> {
    /**
     * Applies to the whole list rather than to single rows; setType only stores the value and does
     * not notify the adapter.
     */
    public int mType = TYPE_TICKET;

    public static final int TYPE_TICKET = 1;
    public static final int TYPE_TRANSACTION_HISTORY = 2;

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so one list never mixes the two layouts.
        return mType;
    }


    public CommonTradeListAdapter(List<ResMyTicketItemModel> dataList) {
        super(dataList);
    }


    @Override
    public void onBindViewHolder(@NonNull CommonHolder holder, int position, ResMyTicketItemModel model) {
        // The casts select the overloads below; without them the call would resolve to this same
        // method and recurse.
        if (holder instanceof TransactionHistoryHolder) {
            onBindViewHolder(((TransactionHistoryHolder) (holder)), position, model);
        } else if (holder instanceof TicketHolder) {
            onBindViewHolder(((TicketHolder) (holder)), position, model);
        }
    }

    public void onBindViewHolder(@NonNull TransactionHistoryHolder holder, int position, ResMyTicketItemModel model) {
        // Only hides the status; no other view is filled for history rows.
        if (mType == TYPE_TRANSACTION_HISTORY) {
            holder.mTvStatus.setVisibility(View.GONE);
        }
    }

    public void onBindViewHolder(@NonNull TicketHolder holder, int position, ResMyTicketItemModel model) {
        // The status is forced visible only when mType is 2; for tickets it keeps the layout's own
        // visibility.
        if (mType == TYPE_TRANSACTION_HISTORY) {
            holder.mTvStatus.setVisibility(View.VISIBLE);
        }


        holder.mTvNo.setText(String.format("编号：%s", model.entrust_no));
        holder.mTvTime.setText(String.format("时间：%s", model.createTime));
        // Loads productImg into mIv with a corner radius of 5.
        AppGlideModule.displayImgHasRadius(model.productImg, holder.mIv, 5);
        holder.mTvName.setText(model.productName);
        holder.mTvCode.setText(String.format("代码：%s", model.productTradeNo));
        // The flag's selected state follows isSell(), and its text comes from directionDesc.
        holder.mTvFlag.setSelected(model.isSell());
        holder.mTvFlag.setText(model.directionDesc);
        holder.mTvPrice.setText(model.price);
        // The count column shows revokeCount; totalPrice goes through formatAmount, while price is
        // shown as given.
        holder.mTvCount.setText(model.revokeCount);
        holder.mTvAmount.setText(FormatUtils.formatAmount(model.totalPrice));
        holder.mTvStatus.setText(model.resultDesc);
        holder.mIvSel.setSelected(model.isSel);
        // A new listener is set on each bind so it captures the current model. A tap flips isSel
        // in the model and updates the icon together; for example, false becomes true and the icon
        // shows selected. The adapter is not notified.
        holder.itemView.setOnClickListener(v -> {
            model.isSel = !model.isSel;
            holder.mIvSel.setSelected(model.isSel);
        });

    }


    @NonNull
    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        CommonHolder viewHolder;
        // Any type other than 2, including the default 1, gets the ticket layout and a holder with
        // the selection icon.
        if (i != TYPE_TRANSACTION_HISTORY) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ticket_list, viewGroup, false);
            viewHolder = new TicketHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transaction_history_list, viewGroup, false);
            viewHolder = new TransactionHistoryHolder(view);
        }
        return viewHolder;
    }

    /**
     * Base holder with the views that both row kinds share;
     * CommonTradeListAdapter$CommonHolder_ViewBinding fills its fields.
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

    /**
     * Adds no views; it exists so onBindViewHolder can tell history rows apart by their class.
     */
    public class TransactionHistoryHolder extends CommonHolder {

        public TransactionHistoryHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds the selection icon, which CommonTradeListAdapter$TicketHolder_ViewBinding binds.
     */
    public class TicketHolder extends CommonHolder {

        @BindView(R2.id.iv_sel)
        ImageView mIvSel;

        public TicketHolder(View itemView) {
            super(itemView);
        }
    }


}
