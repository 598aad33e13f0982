/*
 * Shows ResMyTicketItemModel rows in one of two layouts, and mType chooses the layout for the
 * whole list rather than for each row. getItemViewType passes mType to onCreateViewHolder, which
 * builds either a TransactionHistoryHolder or a TicketHolder. The generic onBindViewHolder then
 * dispatches on the holder's class to the matching overload. Both overloads fill the shared fields
 * through bindCommon. Only the ticket row also sets the direction flag, the status text and a
 * selection mark that toggles on tap.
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
import com.mivano.module_baibeibase.model.ResMyTicketItemModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.utils.FormatUtils;

import java.util.List;

/**
 * 交易列表
 */
public class CommonTradeListAdapter extends AbsBaseAdapter<CommonTradeListAdapter.CommonHolder, ResMyTicketItemModel> {
    public static final int TYPE_TICKET = 1;
    public static final int TYPE_TRANSACTION_HISTORY = 2;// 历史成交记录

    /**
     * Every bind reads this, and so does getItemViewType. setType only stores the value and does
     * not redraw rows already on screen.
     */
    public int mType = TYPE_TICKET;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public CommonTradeListAdapter(List<ResMyTicketItemModel> mListData) {
        super(mListData);
    }


    @Override
    public int getItemViewType(int position) {
        return mType;
    }


    @Override
    public void onBindViewHolder(@NonNull CommonHolder holder, int position, ResMyTicketItemModel resMyTicketItemModel) {
        // A plain CommonHolder matches neither branch and gets nothing bound.
        if (holder instanceof TransactionHistoryHolder) {
            onBindViewHolder(((TransactionHistoryHolder) holder), position, resMyTicketItemModel);
        } else if (holder instanceof TicketHolder) {
            onBindViewHolder(((TicketHolder) holder), position, resMyTicketItemModel);
        }
    }


    public void onBindViewHolder(@NonNull TransactionHistoryHolder holder, int position, ResMyTicketItemModel resMyTicketItemModel) {
        // Under TYPE_TRANSACTION_HISTORY the status text is hidden here, while the ticket overload
        // sets it visible under that same type.
        if (mType == TYPE_TRANSACTION_HISTORY) {
            holder.mTvStatus.setVisibility(View.GONE);
        }

        bindCommon(holder, resMyTicketItemModel);

    }

    public void onBindViewHolder(@NonNull TicketHolder holder, int position, final ResMyTicketItemModel resMyTicketItemModel) {
        if (mType == TYPE_TRANSACTION_HISTORY) {
            holder.mTvStatus.setVisibility(View.VISIBLE);
        }

        bindCommon(holder, resMyTicketItemModel);

        // The flag's selected state follows isSell(), so its look can differ between sell rows and
        // other rows.
        holder.mTvFlag.setSelected(resMyTicketItemModel.isSell());
        holder.mTvFlag.setText(resMyTicketItemModel.directionDesc);
        holder.mTvStatus.setText(resMyTicketItemModel.resultDesc);

        // Selection is stored in the model's isSel, not in the holder, so a recycled row shows the
        // state of its current item. A tap flips isSel and the icon together; for example, false
        // becomes true and the icon turns selected.
        holder.mIvSel.setSelected(resMyTicketItemModel.isSel);
        holder.itemView.setOnClickListener(v -> {
            resMyTicketItemModel.isSel = !resMyTicketItemModel.isSel;
            holder.mIvSel.setSelected(resMyTicketItemModel.isSel);
        });

    }

    /**
     * The fields that both row layouts show.
     */
    private void bindCommon(CommonHolder holder, ResMyTicketItemModel resMyTicketItemModel) {
        // With entrust_no "A1" this line reads "编号：A1". The time and code lines use the same
        // label-plus-value pattern.
        holder.mTvNo.setText(String.format("编号：%s", resMyTicketItemModel.entrust_no));
        holder.mTvTime.setText(String.format("时间：%s", resMyTicketItemModel.createTime));

        AppGlideModule.displayImgHasRadius(resMyTicketItemModel.productImg, holder.mIv, 5);
        holder.mTvName.setText(resMyTicketItemModel.productName);
        holder.mTvCode.setText(String.format("代码：%s", resMyTicketItemModel.productTradeNo));

        // Price and count are shown exactly as the model gives them, with the count taken from
        // revokeCount. Only the total passes through FormatUtils.formatAmount.
        holder.mTvPrice.setText(resMyTicketItemModel.price);
        holder.mTvCount.setText(resMyTicketItemModel.revokeCount);
        holder.mTvAmount.setText(FormatUtils.formatAmount(resMyTicketItemModel.totalPrice));
    }

    @NonNull
    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        CommonHolder commonHolder;
        // viewType 2 builds the history row, while 1 and any other value fall through to the
        // ticket row. Inflating with attachToRoot false leaves attaching the row to the
        // RecyclerView.
        switch (viewType) {
            case TYPE_TRANSACTION_HISTORY:
                commonHolder = new TransactionHistoryHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_history_list, parent, false)
                );
                break;
            case TYPE_TICKET:
            default:
                commonHolder = new TicketHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_list, parent, false)
                );
                break;

        }
        return commonHolder;
    }

    /**
     * Holds the ten views that both layouts must contain.
     * CommonTradeListAdapter$CommonHolder_ViewBinding fills them and throws if any of these ids is
     * missing.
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

    public class TransactionHistoryHolder extends CommonHolder {
        public TransactionHistoryHolder(View itemView) {
            super(itemView);
        }
    }

    public class TicketHolder extends CommonHolder {

        @BindView(R2.id.iv_sel)
        ImageView mIvSel;

        public TicketHolder(View itemView) {
            super(itemView);
        }
    }
}
