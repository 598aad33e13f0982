/*
 * Renders payment channels as rows with a name, an icon loaded from channelImage and a selected
 * marker. A tap first goes to the optional item-click listener, which can take over the tap by
 * returning true. Otherwise the adapter moves the selection to the tapped row across the whole
 * data list and redraws every row, so only that row shows as selected.
 */
package com.mivano.module_biz_order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResPaymentModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListener;
import com.mivano.module_baibeibase.utils.FormatUtils;

import java.util.List;

public class PaymentAdapter extends AbsBaseAdapter<PaymentAdapter.Holder, ResPaymentModel> {
    /**
     * Optional; when it returns true for a tap, the adapter's own selection change is skipped.
     */
    IAdapterItemClickListener<ResPaymentModel> mAdapterItemClickListener;
    public IAdapterItemClickListener getAdapterItemClickListener() {
        return mAdapterItemClickListener;
    }

    public void setAdapterItemClickListener(IAdapterItemClickListener<ResPaymentModel> adapterItemClickListener) {
        mAdapterItemClickListener = adapterItemClickListener;
    }

    public PaymentAdapter(List<ResPaymentModel> listData) {
        super(listData);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, ResPaymentModel model) {
        holder.mTvName.setText(FormatUtils.getTxtReplaceNull(model.channelName));
        AppGlideModule.displayImg(model.channelImage, holder.mIv);
        holder.mIvSel.setSelected(model.isSel());

        // position is captured at bind time; each selection change ends in notifyDataSetChanged,
        // so rows are rebound and their captured positions stay in step with mDatas.
        holder.itemView.setOnClickListener(v -> {
            if (mAdapterItemClickListener != null && mAdapterItemClickListener.onClickItemListener(position, model)) {
                return;
            }
            // Tapping the row that is already selected changes nothing and skips the redraw.
            if (model.isSel()) {
                return;
            }
            // Example: with three channels and a tap on position 1, setDefault receives false,
            // true, false, so only the second row shows as selected after the refresh.
            for (int i = 0; i < getItemCount(); i++) {
                mDatas.get(i).setDefault(i == position);
            }
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment, parent, false);
        return new Holder(itemView);
    }
    /**
     * Non-static inner class whose view fields are filled by the matching binding class when the
     * holder is created.
     */
    public class Holder extends AbsBaseViewHolder {
        @BindView(2131427779)
        TextView mTvName;
        @BindView(R.id.iv)
        ImageView mIv;
        @BindView(R.id.iv_sel)
        ImageView mIvSel;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
