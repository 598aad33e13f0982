/*
 * Lists code items by name in item_trade_code rows and works with any IPopWindowCodeModel type.
 * The adapter holds an optional click listener and attaches it to each row at bind time. On a tap
 * it passes the position, an empty string and the item's model.
 */
package com.mivano.module_baibeibase_biz.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.IPopWindowCodeModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListenerV2;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.R2;

import java.util.List;

public class TradeCodeAdapter<M extends IPopWindowCodeModel> extends AbsBaseAdapter<TradeCodeAdapter<M>.Holder, M> {


    /**
     * Must be set before rows bind. A row bound while the listener is null gets no new click
     * handler.
     */
    IAdapterItemClickListenerV2<IPopWindowCodeModel> mItemClickListener;

    public IAdapterItemClickListenerV2<IPopWindowCodeModel> getItemClickListener() {
        return mItemClickListener;
    }

    public void setItemClickListener(IAdapterItemClickListenerV2<IPopWindowCodeModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public TradeCodeAdapter(List<M> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position, final M modelBean) {
        holder.mTvCode.setText(modelBean.getName());
        // When the listener is null no handler is set, so a recycled row keeps any handler it was
        // given earlier.
        if (null != mItemClickListener)
            holder.itemView.setOnClickListener((v) -> mItemClickListener.onClickItemListener(position, "", modelBean));
    }

    @NonNull
    @Override
    public TradeCodeAdapter<M>.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trade_code, parent, false);
        return new Holder(view);
    }

    /**
     * Non-static, so it is referred to as TradeCodeAdapter<M>.Holder. The field is package-private
     * so that TradeCodeAdapter$Holder_ViewBinding can assign it.
     */
    public class Holder extends AbsBaseViewHolder {

        @BindView(R2.id.tv_code)
        TextView mTvCode;//代码

        public Holder(View itemView) {
            super(itemView);
        }

    }
}
