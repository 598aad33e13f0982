/*
 * Lists held positions (ResMyHoldTradeItemModel) in a single layout. Each bind fills the product,
 * count and price fields and wires the buy and sell buttons to AppRouter screens. It also resets
 * an expandable bottom panel, whose open state is stored as a tag on the switch row. The tap
 * handler reads and writes only that tag and the panel's visibility, so the open state lives in
 * the views rather than in the model.
 */
package com.mivano.module_biz_trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResMyHoldTradeItemModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsBaseAdapter;
import com.mivano.module_baibeibase.ui.AbsBaseViewHolder;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListenerV2;
import com.mivano.module_baibeibase.utils.FormatUtils;

import java.util.List;

/**
 * 持仓修改list
 */
public class HoldListAdapter extends AbsBaseAdapter<HoldListAdapter.HoldHolder, ResMyHoldTradeItemModel> {
    public static final String TYPE_CLICK_BUY = "BUY";
    public static final String TYPE_CLICK_SELL = "SELL";

    public IAdapterItemClickListenerV2<ResMyHoldTradeItemModel> mAdapterItemClickListenerV2;

    public IAdapterItemClickListenerV2<ResMyHoldTradeItemModel> getAdapterItemClickListenerV2() {
        return mAdapterItemClickListenerV2;
    }

    public void setAdapterItemClickListenerV2(IAdapterItemClickListenerV2<ResMyHoldTradeItemModel> adapterItemClickListenerV2) {
        mAdapterItemClickListenerV2 = adapterItemClickListenerV2;
    }

    public HoldListAdapter(List<ResMyHoldTradeItemModel> mListData) {
        super(mListData);
    }


    @Override
    public void onBindViewHolder(@NonNull HoldHolder holder, int position, final ResMyHoldTradeItemModel resMyHoldTradeItemModel) {

        AppGlideModule.displayImgHasRadius(resMyHoldTradeItemModel.productImg, holder.mIv, 5);
        holder.mTvName.setText(resMyHoldTradeItemModel.productName);
        holder.mTvCode.setText(String.format("代码：%s", resMyHoldTradeItemModel.productTradeNo));
        holder.mTvCountHold.setText(resMyHoldTradeItemModel.holdCount);
        holder.mTvCountSellable.setText(resMyHoldTradeItemModel.remaindCount);

        // Buy price and latest price pass through FormatUtils.formatAmount. Hold count, sellable
        // count, profit and market value are shown exactly as the model gives them.
        holder.mTvPriceBuy.setText(FormatUtils.formatAmount(resMyHoldTradeItemModel.buyPrice));
        holder.mTvProfit.setText(resMyHoldTradeItemModel.profitAndLoss);
        holder.mTvMarketVale.setText(resMyHoldTradeItemModel.marketValue);
        holder.mTvPriceNews.setText(FormatUtils.formatAmount(resMyHoldTradeItemModel.productNewPrice));

        // Buy opens the trade-buy screen without any item data, while sell passes the whole row
        // model. Each bind replaces both listeners, so a recycled row routes with its new item.
        holder.mTvBuy.setOnClickListener(v -> AppRouter.routeToTradeBuy(v.getContext()));

        holder.mTvSell.setOnClickListener(v -> AppRouter.routeToTradeSellRemedy(v.getContext(), resMyHoldTradeItemModel));

        // A recycled holder starts collapsed again.
        holder.mClSwitch.setTag(null);
        holder.mClBottomData.setVisibility(View.GONE);

        // 切换底部数据区的展开/收起，状态记在 tag 中
        holder.mClSwitch.setOnClickListener(view -> {
            // Tag "1" means open, and null or "0" means closed. After a fresh bind the tag is
            // null, so the first tap sets "1" and shows the panel, and the second tap sets "0" and
            // hides it.
            boolean isToClose = "1".equals((String) holder.mClSwitch.getTag());
            String newStatus;
            if (isToClose) {
                newStatus = "0";


            } else {
                newStatus = "1";

            }

            holder.mClBottomData.setVisibility("1".equals(newStatus) ? View.VISIBLE : View.GONE);
            holder.mClSwitch.setTag(newStatus);
        });


    }

    @NonNull
    @Override
    public HoldHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses item_hold_list_remedy, whatever the viewType.
        HoldHolder holder = new HoldHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hold_list_remedy, parent, false)
        );
        return holder;
    }


    /**
     * mClSwitch is the tap target, and mClBottomData is the panel that the tap shows or hides.
     */
    public class HoldHolder extends AbsBaseViewHolder {
        @BindView(R2.id.iv)
        ImageView mIv;
        @BindView(R2.id.tv_name)
        TextView mTvName;

        @BindView(R2.id.tv_code)
        TextView mTvCode;
        @BindView(R2.id.tv_hold_count)
        TextView mTvCountHold;
        @BindView(R2.id.tv_count_sellable)
        TextView mTvCountSellable;

        @BindView(R2.id.tv_price_news)
        TextView mTvPriceNews;
        @BindView(R2.id.tv_profit)
        TextView mTvProfit;
        @BindView(R2.id.tv_market_value)
        TextView mTvMarketVale;
        @BindView(R2.id.tv_price_buy)
        TextView mTvPriceBuy;

        @BindView(R2.id.cl_line_switch)
        ConstraintLayout mClSwitch;
        @BindView(R2.id.cl_bottom_data)
        ConstraintLayout mClBottomData;
        @BindView(R2.id.tv_buy)
        TextView mTvBuy;
        @BindView(R2.id.tv_sell)
        TextView mTvSell;

        public HoldHolder(View itemView) {
            super(itemView);
        }
    }
}
