/*
 * Shows trade listings as rows of price, waiting count and customer name. A tap on a row opens the
 * delist detail screen with the whole listing model. The delist type passed along is chosen from
 * the listing's side.
 */
package com.mivano.module_biz_trade.adapter;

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
import com.mivano.module_biz_trade.R;
import com.mivano.module_biz_trade.R2;

import java.util.List;

public class ListingListAdapter extends AbsBaseAdapter<ListingListAdapter.Holder, ResTradeListingItemModel> {

    public ListingListAdapter(List<ResTradeListingItemModel> dates) {
        super(dates);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, ResTradeListingItemModel m) {
        // Only the price is formatted as an amount; waitCount is set as received.
        holder.mTvPrice.setText(FormatUtils.formatAmount(m.price));
        holder.mTvCount.setText(m.waitCount);
        // getTxtReplaceNull handles a missing customer name before it reaches the view.
        holder.mTvListingAuthor.setText( FormatUtils.getTxtReplaceNull(m.customerName));

        // A sell listing is delisted by buying, a buy listing by selling.
        holder.itemView.setOnClickListener(view -> {
            // Example: for a listing where isSell() is true, the screen gets m plus
            // "type_delist_buy"; otherwise it gets "type_delist_sell".
            AppRouter.routeToTradeDelistDetail(view.getContext(), m, m.isSell() ? "type_delist_buy" : "type_delist_sell");
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TradeProductDetailsIvsAdapter inflates this same layout, so id changes here affect both
        // adapters.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listing_list, parent, false);
        return new Holder(view);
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
