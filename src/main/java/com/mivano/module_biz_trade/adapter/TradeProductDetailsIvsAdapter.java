/*
 * Holds a list of ResTradeBannerModel items for a RecyclerView. Each row is inflated from the
 * listing-row layout and wrapped in a Holder whose three text views the binding class fills. The
 * bind step writes nothing from the model into the row.
 */
package com.mivano.module_biz_trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mivano.module_baibeibase.model.ResTradeBannerModel;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_biz_trade.R;
import com.mivano.module_biz_trade.R2;

import java.util.List;

public class TradeProductDetailsIvsAdapter extends AbsBaseAdapter<TradeProductDetailsIvsAdapter.Holder, ResTradeBannerModel> {

    public TradeProductDetailsIvsAdapter(List<ResTradeBannerModel> dates) {
        super(dates);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the listing-row layout that ListingListAdapter inflates, which is why the holder
        // binds price, count and author views.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listing_list, parent, false);
        return new Holder(view);
    }

    /**
     * No view is written here, so each row shows the inflated layout's own content whatever the
     * model holds.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, ResTradeBannerModel m) {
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
