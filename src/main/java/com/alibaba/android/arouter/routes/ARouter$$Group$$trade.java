/*
 * Adds the activity routes of group "trade" to the supplied map so that a "/trade/..." path
 * resolves to its activity class. Each line builds a RouteMeta whose path matches the map key and
 * whose group is "trade". Destinations all come from the module_biz_trade package. Several short
 * paths stand for longer class names, so a maintainer tracing a screen should search by path
 * string rather than by class name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivano.module_biz_trade.BuyActivityV2;
import com.mivano.module_biz_trade.BuyDelistDetailActivity;
import com.mivano.module_biz_trade.DelistDetailActivity;
import com.mivano.module_biz_trade.HoldListActivity;
import com.mivano.module_biz_trade.MarketTradeRecodeListActivity;
import com.mivano.module_biz_trade.SellActivityV2;
import com.mivano.module_biz_trade.TicketListActivity;
import com.mivano.module_biz_trade.TradeProductDetailActivity;
import com.mivano.module_biz_trade.TransactionHistoryListActivity;

import java.util.Map;

/**
 * Route table for group "trade". Its nine entries share the same trailing arguments as the other
 * groups.
 */
public class ARouter$$Group$$trade implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/trade/buy" resolves to BuyActivityV2; the path has no version suffix, so changing the
    // destination class only needs this line.
    atlas.put("/trade/buy", RouteMeta.build(RouteType.ACTIVITY, BuyActivityV2.class, "/trade/buy", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/buy_delist_detail", RouteMeta.build(RouteType.ACTIVITY, BuyDelistDetailActivity.class, "/trade/buy_delist_detail", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/delist_detail", RouteMeta.build(RouteType.ACTIVITY, DelistDetailActivity.class, "/trade/delist_detail", "trade", null, -1, Integer.MIN_VALUE));
    // "/trade/hold" maps to HoldListActivity, and "/trade/ticket" below maps to
    // TicketListActivity; neither path contains the word "list".
    atlas.put("/trade/hold", RouteMeta.build(RouteType.ACTIVITY, HoldListActivity.class, "/trade/hold", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/market_trade_recode_list", RouteMeta.build(RouteType.ACTIVITY, MarketTradeRecodeListActivity.class, "/trade/market_trade_recode_list", "trade", null, -1, Integer.MIN_VALUE));
    // "/trade/product_detail" opens TradeProductDetailActivity, separate from the
    // "/mall/product_detail" route, which has the same last segment.
    atlas.put("/trade/product_detail", RouteMeta.build(RouteType.ACTIVITY, TradeProductDetailActivity.class, "/trade/product_detail", "trade", null, -1, Integer.MIN_VALUE));
    // "/trade/sell" resolves to SellActivityV2, in the same way as the buy route.
    atlas.put("/trade/sell", RouteMeta.build(RouteType.ACTIVITY, SellActivityV2.class, "/trade/sell", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/ticket", RouteMeta.build(RouteType.ACTIVITY, TicketListActivity.class, "/trade/ticket", "trade", null, -1, Integer.MIN_VALUE));
    // The key "/trade/transaction_histroy" is matched as written, so callers must use this
    // spelling to reach TransactionHistoryListActivity.
    atlas.put("/trade/transaction_histroy", RouteMeta.build(RouteType.ACTIVITY, TransactionHistoryListActivity.class, "/trade/transaction_histroy", "trade", null, -1, Integer.MIN_VALUE));
  }
}
