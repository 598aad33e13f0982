/*
 * RecyclerView adapter that lists card usage records. Each row shows the order number, a signed
 * amount coloured by its sign, the time and the remaining balance. Rows use
 * CardBagItemUsedRecodeAdapter.Holder, whose fields are filled by its binding class.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.R;
import com.mivano.module_baibeibase.R2;
import com.mivano.module_baibeibase.model.ResCardBagRecodeItemModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;

import java.util.List;

public class CardBagItemUsedRecodeAdapter extends AbsBaseAdapter<CardBagItemUsedRecodeAdapter.Holder, ResCardBagRecodeItemModel> {
    public CardBagItemUsedRecodeAdapter(List<ResCardBagRecodeItemModel> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, ResCardBagRecodeItemModel data) {
        holder.mTvOrderNo.setText(data.ordernum);


        // Only positive amounts get a plus sign and the first colour: 5 shows "+5", while -3 shows
        // "-3" and 0 shows "0", both in the second colour.
        if (data.money > 0) {
            holder.mTvExpenditure.setTextColor(Color.parseColor("#75B52F"));
            holder.mTvExpenditure.setText("+" + data.money);
        } else {
            holder.mTvExpenditure.setTextColor(Color.parseColor("#FF5900"));
            // Concatenating with "" turns the amount into text, so setText takes a CharSequence
            // rather than a resource id.
            holder.mTvExpenditure.setText("" + data.money);
        }
        holder.mTvTime.setText(data.createdate);
        // The balance is inserted through %s, so it appears in its toString form after the "余："
        // prefix.
        holder.mTvBalance.setText(String.format("余：%s", data.balance));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list_card_bag_context, parent, false));
    }

    public static class Holder extends AbsBaseViewHolder {
        @BindView(R2.id.tv_order_no)
        public TextView mTvOrderNo;
        @BindView(R2.id.tv_expenditure)
        TextView mTvExpenditure;
        @BindView(R2.id.tv_time)
        TextView mTvTime;
        @BindView(R2.id.tv_balance)
        TextView mTvBalance;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
