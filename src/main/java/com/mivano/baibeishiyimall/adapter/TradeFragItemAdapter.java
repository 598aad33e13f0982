/*
 * Adapter for the trade page's function tiles: each TradeItemModel row inflates item_trade_frag
 * and shows its name and icon. A tap hands the row's model to the listener set through
 * setItemClickListener. The Holder's two fields carry the ids that
 * TradeFragItemAdapter$Holder_ViewBinding fills.
 */
package com.mivano.baibeishiyimall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.model.TradeItemModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;

import java.util.List;

/**
 * 交易首页的功能格子（买入、卖出、当前委托…）：图标在上，名称在下。点击把该项交给监听器，由页面决定跳转。
 */
public class TradeFragItemAdapter extends AbsBaseAdapter<TradeFragItemAdapter.Holder, TradeItemModel> {

    public interface IItemClickListener {
        void onClickItem(TradeItemModel model);
    }

    IItemClickListener mItemClickListener;

    public TradeFragItemAdapter(List<TradeItemModel> datas) {
        super(datas);
    }

    public IItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Read at tap time, so it may be set before or after the rows bind.
     */
    public void setItemClickListener(IItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, TradeItemModel model) {
        holder.mTvName.setText(model.name);
        // res is the tile's icon; 0 leaves the icon empty.
        if (model.res != 0) {
            holder.mIv.setImageResource(model.res);
        } else {
            // Holders are recycled, so without clearing the drawable a tile whose res is 0 would
            // keep the icon of the row it showed before.
            holder.mIv.setImageDrawable(null);
        }
        // A new listener is set on every bind and captures this row's model, so a recycled holder
        // always reports the row it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onClickItem(model);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_frag, parent, false));
    }

    public class Holder extends AbsBaseViewHolder {
        @BindView(R.id.iv)
        ImageView mIv;
        @BindView(R.id.tv_name)
        TextView mTvName;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
