/*
 * Turns a list of ResMyHoldTradeItemModel holdings into rows with an image, name, trade code,
 * counts, prices, profit and market value, plus buy and sell buttons. onCreateViewHolder inflates
 * a row and wraps it in a HoldHolder, whose fields the binding class fills. onBindViewHolder then
 * writes one model into the holder. Empty values pass through getTxt, which shows "--", and
 * amounts go through FormatUtils.formatAmount. The buttons and the row itself each route through
 * AppRouter using the model's trade number.
 */
package com.mivano.module_biz_trade.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.mivano.module_baibeibase_biz.ui.helper.MarketTxtColorHelper;
import com.mivano.module_biz_trade.R;
import com.mivano.module_biz_trade.R2;

import java.util.List;

public class HoldListAdapter extends AbsBaseAdapter<HoldListAdapter.HoldHolder, ResMyHoldTradeItemModel> {

    public static final String TYPE_CLICK_BUY = "BUY";
    public static final String TYPE_CLICK_SELL = "SELL";

    /**
     * Held only through the getter and setter below; the bind code here routes through AppRouter
     * instead of calling it.
     */
    public IAdapterItemClickListenerV2<ResMyHoldTradeItemModel> mAdapterItemClickListenerV2;

    public IAdapterItemClickListenerV2<ResMyHoldTradeItemModel> getAdapterItemClickListenerV2() {
        return mAdapterItemClickListenerV2;
    }

    public void setAdapterItemClickListenerV2(IAdapterItemClickListenerV2<ResMyHoldTradeItemModel> adapterItemClickListenerV2) {
        this.mAdapterItemClickListenerV2 = adapterItemClickListenerV2;
    }

    /**
     * The list is handed to AbsBaseAdapter, which supplies the per-position model to the
     * three-argument onBindViewHolder.
     */
    public HoldListAdapter(List<ResMyHoldTradeItemModel> dates) {
        super(dates);
    }

    /**
     * Every view is written on every bind and every click listener is replaced, because recycled
     * holders still carry the previous row's text and lambdas; each lambda captures this call's m.
     */
    @Override
    public void onBindViewHolder(@NonNull HoldHolder holder, int position, ResMyHoldTradeItemModel m) {
        // Loads the product image with a corner radius of 5.
        AppGlideModule.displayImgHasRadius(m.productImg, holder.mIv, 5);
        holder.mTvName.setText(m.productName);
        // Puts the trade number after a fixed label; a null productTradeNo is printed as "null" by
        // String.format.
        holder.mTvCode.setText(String.format("代码：%s", m.productTradeNo));

//        持有数量
        holder.mTvCountHold.setText(getTxt(m.remaindCount, false));
//        可卖数量
        holder.mTvCountSellable.setText(getTxt(m.canSellCount, false));
//        买入价格
        holder.mTvPriceBuy.setText(getTxt(m.costPrice, true));
//        盈亏
        String profit = getTxt(MarketTxtColorHelper.handleUpDownDate(m.profitAndLoss), true);
        // The raw profit is first adjusted by MarketTxtColorHelper.handleUpDownDate and then
        // passed through getTxt, so an empty result still shows "--" and non-empty text is
        // formatted as an amount.
        holder.mTvProfit.setText(profit);
        // The colour is derived from the displayed string, not the raw value, so it must follow
        // the text computation above.
        holder.mTvProfit.setTextColor(MarketTxtColorHelper.getColor1(profit));
//        市值
        holder.mTvMarketVale.setText(getTxt(m.marketValue, true));
//        最新价格
        holder.mTvPriceNews.setText(getTxt(m.lastPrice, true));

        // The buy and sell buttons open the two delist screens with the same trade number and
        // name.
        holder.mFlBuy.setOnClickListener(view -> {
            AppRouter.routeToTradeBuyDelist(view.getContext(), m.productTradeNo, m.productName);
        });

        holder.mFlSell.setOnClickListener(view -> {
            AppRouter.routeToTradeSellDelist(view.getContext(), m.productTradeNo, m.productName);
        });

        // A tap elsewhere on the row opens the product detail screen, which needs only the trade
        // number.
        holder.itemView.setOnClickListener(view -> {
            AppRouter.routeToTradeProductDetail(view.getContext(), m.productTradeNo);
        });
    }

    @NonNull
    @Override
    public HoldHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hold_list_remedy, parent, false);
        return new HoldHolder(view);
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them; the
     * annotations use R2 ids, while the binding resolves the same names through R.
     */
    public class HoldHolder extends AbsBaseViewHolder {

        @BindView(R2.id.iv)
        ImageView mIv;
        @BindView(R2.id.tv_name)
        TextView mTvName;
        @BindView(R2.id.tv_code)
        TextView mTvCode;
        @BindView(R2.id.cl_bottom_data)
        ConstraintLayout mClBottomData;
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
        @BindView(R2.id.fl_buy)
        FrameLayout mFlBuy;
        @BindView(R2.id.tv_price_buy)
        TextView mTvPriceBuy;
        @BindView(R2.id.fl_sell)
        FrameLayout mFlSell;

        public HoldHolder(View itemView) {
            super(itemView);
        }
    }


    // Empty values show "--"; otherwise the text, formatted as an amount if requested.
    private String getTxt(String s, boolean amount) {
        // TextUtils.isEmpty treats both null and "" as empty, so either shows "--".
        if (TextUtils.isEmpty(s)) {
            return "--";
        }

        // Only the price-like fields request amount formatting; the counts are shown as received,
        // so "10" stays "10".
        return amount ? FormatUtils.formatAmount(s) : s;
    }
}
