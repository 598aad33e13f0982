/*
 * Shows seller listings (ResTradeListingItemModel) on the buy side, one row per listing. Each row
 * shows the price, the count and the listing's customer number. Tapping a row opens the delisting
 * detail for that listing's entrustNo.
 */
package com.mivano.module_biz_trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.utils.FormatUtils;

import java.util.List;

/**
 * 挂牌卖方列表
 */
public class ListingSellListAdapter extends AbsBaseAdapter<ListingSellListAdapter.Holder, ResTradeListingItemModel> {

    public ListingSellListAdapter(List<ResTradeListingItemModel> mListData) {
        super(mListData);
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, final ResTradeListingItemModel resTradeListingItemModel) {

        // Only the price is formatted. The count is shown as given, and the customer number passes
        // through FormatUtils.getTxtReplaceNull.
        holder.mTvPrice.setText(FormatUtils.formatAmount(resTradeListingItemModel.price));
        holder.mTvCount.setText(resTradeListingItemModel.entrustCount);
        holder.mTvListingAuthor.setText(FormatUtils.getTxtReplaceNull(resTradeListingItemModel.customerNo));
        // The lambda captures this bind's model, and each new bind sets a fresh listener, so a
        // recycled row opens its current listing.
        holder.itemView.setOnClickListener(v -> AppRouter.routeToTradeBuyDelistDetail(v.getContext(), resTradeListingItemModel.entrustNo));

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached to parent; the RecyclerView attaches it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listing_sell_in_buy_list, parent, false);
        return new Holder(itemView);
    }

    public class Holder extends AbsBaseViewHolder {


        @BindView(R2.id.tv_price)
        TextView mTvPrice;
        @BindView(R2.id.tv_count)
        TextView mTvCount;
        @BindView(R2.id.tv_listing_author)
        TextView mTvListingAuthor;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
