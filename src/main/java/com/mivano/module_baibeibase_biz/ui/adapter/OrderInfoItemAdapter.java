/*
 * Shows order details as key/value rows, and each row's view type comes from its model's id. Id 1
 * selects a submit-style row with a key and a value only. Every other id selects a detail row that
 * can also show a copy-to-clipboard button. The generic bind picks one of two typed overloads by
 * holder class, and both apply an optional text colour when colorValue is not -1.
 */
package com.mivano.module_baibeibase_biz.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.syritix.guess.sdk.utils.ClipboardUtil;
import com.mivano.module_baibeibase.model.OrderDetialInfoItemModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.R2;

import java.util.List;

public class OrderInfoItemAdapter extends AbsBaseAdapter<AbsBaseViewHolder, OrderDetialInfoItemModel> {
    public OrderInfoItemAdapter(List<OrderDetialInfoItemModel> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or an out-of-range position falls back to type 0, which builds a detail row.
        // Example: an item with id 1 at position 2 returns 1 and gets an OrderSubmitHolder.
        return mDatas != null && mDatas.size() > position ? mDatas.get(position).id : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AbsBaseViewHolder holder, int position, OrderDetialInfoItemModel modelBean) {
        // The overload is chosen by holder class, not by view type, so any id other than 1 binds
        // as a detail row.
        if (holder instanceof Holder) {
            onBindViewHolder((Holder) holder, position, modelBean);
        } else if (holder instanceof OrderSubmitHolder) {
            onBindViewHolder((OrderSubmitHolder) holder, position, modelBean);
        }
    }

    public void onBindViewHolder(@NonNull Holder holder, int position, OrderDetialInfoItemModel modelBean) {
        holder.mTvKey.setText(modelBean.key);
        holder.mTvValue.setText(modelBean.value);
        // The copy button shows only when the model allows copying and the value is non-empty.
        // GONE also removes the space the button would take.
        holder.mTvCopy.setVisibility(modelBean.hasCopy && !TextUtils.isEmpty(modelBean.value) ? View.VISIBLE : View.GONE);
        // The listener captures this row's model and is replaced on each bind, so a recycled row
        // copies its current value.
        holder.mTvCopy.setOnClickListener(v -> ClipboardUtil.copyToClipboard(v.getContext(), modelBean.value));
        // Any exception from setting the colour is swallowed, and the current colour stays.
        try {
            // -1 means no colour; any other value is used as a colour int.
            if (modelBean.colorValue != -1)
                holder.mTvValue.setTextColor(modelBean.colorValue);
        } catch (Exception e) {
        }
    }

    public void onBindViewHolder(@NonNull OrderSubmitHolder holder, int position, OrderDetialInfoItemModel modelBean) {
        holder.mTvKey.setText(modelBean.key);
        holder.mTvValue.setText(modelBean.value);
        try {
            if (modelBean.colorValue != -1)
                holder.mTvValue.setTextColor(modelBean.colorValue);
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public AbsBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbsBaseViewHolder holder = null;
        // view type 1 is the order submit item
        if (viewType != 1) {
            View view = null;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_detail_info, parent, false);
            holder = new Holder(view);
        } else {
            View view = null;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_submit_info, parent, false);
            holder = new OrderSubmitHolder(view);
        }
        return holder;
    }

    /**
     * The fields are package-private so that OrderInfoItemAdapter$Holder_ViewBinding can assign
     * them.
     */
    public class Holder extends AbsBaseViewHolder {

        @BindView(R2.id.tv_key)
        TextView mTvKey;//key
        @BindView(R2.id.tv_value)
        TextView mTvValue;//value
        @BindView(R2.id.tv_copy)
        TextView mTvCopy;

        public Holder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Has no copy view, because its binding looks up only tv_key and tv_value in
     * item_order_submit_info.
     */
    public class OrderSubmitHolder extends AbsBaseViewHolder {

        @BindView(R2.id.tv_key)
        TextView mTvKey;//key
        @BindView(R2.id.tv_value)
        TextView mTvValue;//value

        public OrderSubmitHolder(View itemView) {
            super(itemView);
        }

    }
}
