package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * ITradeApi of the app: the trade tab's banner, the trade protocol sign, listing (挂牌) and
 * delisting (摘牌), the user's current entrusts and their revoking, holdings with market value,
 * and the user's deal history. The work is done by the {@link Exchange}; this class reads the
 * fields and answers the models the screens read (notes/api.md §2.8).
 *
 * <p>Listing and delisting need a real-name verified user (else -405, the app opens real-name
 * verification) who has signed and opened an account (user record "signing" = "1", else -406,
 * the app opens signing). The trade protocol: the app shows it while the user's isSign is "1";
 * confirmSign clears it and notes tradeProtocolSigned = "1".
 */
final class TradeApi implements Routes.Module {

    @Override
    public void register(Routes routes, final Store store) {
        final Exchange ex = Exchange.of(store);

        // getTradeHomeBannerList() → ResTradeBannerModel {url (tradePic), tradeUrl, productTradeNo}
        routes.post("auth/api/trade/globalConfig", req -> {
            JsonArray banners = store.list("tradeBanners");
            JsonObject out = new JsonObject();
            if (banners.size() > 0) {
                JsonObject b = banners.get(0).getAsJsonObject();
                out.addProperty("tradePic", store.img(ApiRequest.text(b.get("tradePic"))));
                out.addProperty("tradeUrl", ApiRequest.text(b.get("tradeUrl")));
                out.addProperty("productTradeNo", ApiRequest.text(b.get("productTradeNo")));
            }
            return out;
        });
        // tradeProtocolSign() → Empty
        routes.post("auth/api/customer/confirmSign", req -> {
            Store.User u = req.user();
            u.set("isSign", "0");
            u.set("tradeProtocolSigned", "1");
            return null;
        });
        // getTradeProductList(productTradeNo, productName) → [ResTradeHoldModel]: the products
        // that trade, with what the user may sell of each (maxSellNum)
        routes.post("auth/api/trade/productList", req -> {
            String no = req.str("productTradeNo").trim();
            String name = req.str("productName").trim();
            JsonArray out = new JsonArray();
            for (Exchange.Product p : ex.products()) {
                if ((no.isEmpty() || p.no.contains(no)) && (name.isEmpty() || p.name().contains(name))) {
                    out.add(tradeHold(store, ex, p, ex.holding(req.user().customerNo(), p.no)));
                }
            }
            return out;
        });
        // getHoldList() → [ResTradeHoldModel] of what the user holds
        routes.post("auth/api/trade/entrust/myHoldList", req -> {
            JsonArray out = new JsonArray();
            for (Exchange.Holding h : ex.holdings(req.user().customerNo())) {
                out.add(tradeHold(store, ex, ex.product(h.productTradeNo), h));
            }
            return out;
        });
        // getListingInfo(direction, productTradeNo) → ResTradeListingInfoModel: price, change, the
        // day's price band and the count the user may list (sell: sellable; buy: what the cash buys)
        routes.post("auth/api/trade/listInfo", req -> {
            Store.User u = req.user();
            String direction = req.required("direction", "买卖方向不能为空");
            Exchange.Product p = ex.product(req.required("productTradeNo", "请选择交易商品"));
            BigDecimal last = ex.lastPrice(p);
            BigDecimal[] band = ex.limits(p);
            long count;
            if (Exchange.SELL.equals(direction)) {
                count = ex.canSell(ex.holding(u.customerNo(), p.no));
            } else if (Exchange.BUY.equals(direction)) {
                BigDecimal one = last.add(ex.fee("buyFee", last));
                count = one.signum() <= 0 ? 0 : u.decimal("moneyBalance").divide(one, 0, java.math.RoundingMode.DOWN).longValue();
            } else {
                throw ApiError.fail("买卖方向有误");
            }
            JsonObject out = new JsonObject();
            out.addProperty("productTradeNo", p.no);
            out.addProperty("productName", p.name());
            out.addProperty("latestPrice", last.toPlainString());
            out.addProperty("increaseRate", ex.change(p)[1]);
            out.addProperty("fallLimitPrice", band[0].toPlainString());
            out.addProperty("increaseLimitPrice", band[1].toPlainString());
            out.addProperty("count", String.valueOf(count));
            return out;
        });
        // tradeByListing(productTradeNo, price, count, direction, anonymousFlag) → Empty
        routes.post("auth/api/trade/list", req -> {
            Store.User u = req.user();
            Exchange.checkMayTrade(u);
            Exchange.Product p = ex.product(req.required("productTradeNo", "请选择交易商品"));
            ex.checkTradeTime(p);
            ex.list(u, p, req.str("direction").trim(), decimal(req.str("price"), "请输入有效价格"),
                    count(req.str("count")), "1".equals(req.str("anonymousFlag").trim()));
            return null;
        });
        // getListingList(direction, productTradeNo, pageSize, page) → {list: [ResTradeListingItemModel]}
        routes.post("auth/api/trade/entrust/current", req -> {
            String direction = req.required("direction", "买卖方向不能为空");
            String no = req.str("productTradeNo").trim();
            if (!no.isEmpty()) {
                ex.product(no);
            }
            return Paging.page(listingItems(ex, ex.openListings(direction, no)), req);
        });
        // getListingSellList(pageSize, page) → {list: [ResTradeListingItemModel]}, the open sell listings
        routes.post("api/trade/product/category/indexCategoryProducts",
                req -> Paging.page(listingItems(ex, ex.openListings(Exchange.SELL, "")), req));
        // getMyTicketList() → [ResMyTicketItemModel]: the user's open listings, newest first
        routes.post("auth/api/trade/entrust/myEntrustList", req -> {
            JsonArray out = new JsonArray();
            for (Exchange.Entrust e : ex.openListingsOf(req.user().customerNo())) {
                out.add(ticket(store, ex, e));
            }
            return out;
        });
        // getListingSellDetailInfo(entrustId) → ResTradeProductListingInfoModel of an open listing
        routes.post("auth/api/trade/entrust/myEntrustDetails", req -> {
            Exchange.Entrust e = ex.entrust(req.required("entrustId", "挂牌编号不能为空"));
            if (e == null || !e.open()) {
                throw new ApiError(ApiError.DELIST_BUY_OUTTIME, "挂牌信息已过期，请重新选择挂牌商");
            }
            JsonObject out = new JsonObject();
            out.addProperty("customerNo", e.customerNo);
            out.addProperty("entrustCount", String.valueOf(e.wait));
            out.addProperty("entrustNo", e.entrustNo);
            out.addProperty("price", e.price.toPlainString());
            out.addProperty("productName", ex.product(e.productTradeNo).name());
            out.addProperty("productTradeNo", e.productTradeNo);
            return out;
        });
        // tradeByDelist(count, entrustNo) → Empty
        routes.post("auth/api/trade/delist", req -> {
            Store.User u = req.user();
            Exchange.checkMayTrade(u);
            Exchange.Entrust e = ex.entrust(req.required("entrustNo", "挂牌编号不能为空"));
            if (e != null) {
                ex.checkTradeTime(ex.product(e.productTradeNo));
            }
            ex.delist(u, e, count(req.str("count")));
            return null;
        });
        // revokeTicket(entrustNo) → Empty
        routes.post("auth/api/trade/entrust/revoke", req -> {
            Store.User u = req.user();
            ex.revoke(u, ownOpen(ex, u, req.required("entrustNo", "请选择要撤销的委托")));
            return null;
        });
        // revokeTicketV2(entrustNoList: ["E1001", ...]) → Empty; all or none
        routes.post("auth/api/trade/batchRevoke", req -> {
            Store.User u = req.user();
            JsonArray nos = req.array("entrustNoList");
            if (nos.size() == 0) {
                throw ApiError.fail("请选择要撤销的委托");
            }
            List<Exchange.Entrust> revoke = new ArrayList<>();
            for (JsonElement no : nos) {
                Exchange.Entrust e = ownOpen(ex, u, ApiRequest.text(no));
                if (!revoke.contains(e)) {
                    revoke.add(e);
                }
            }
            for (Exchange.Entrust e : revoke) {
                ex.revoke(u, e);
            }
            return null;
        });
        // getMyHoldList(pageSize, page) → {list: [ResMyHoldTradeItemModel]}, valued at the last price
        routes.post("auth/api/trade/holdPosition/getPageList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Exchange.Holding h : ex.holdings(req.user().customerNo())) {
                rows.add(holdItem(store, ex, h));
            }
            return Paging.page(rows, req);
        });
        // getMyHoldOtherInfo() → ResMyHoldOtherInfoModel {totalMarketValue, totalProfitAndLoss}
        routes.post("auth/api/trade/holdPosition/getTotalMarketValue", req -> {
            BigDecimal value = BigDecimal.ZERO;
            BigDecimal profit = BigDecimal.ZERO;
            for (Exchange.Holding h : ex.holdings(req.user().customerNo())) {
                BigDecimal v = marketValue(ex, h);
                value = value.add(v);
                profit = profit.add(v.subtract(h.cost));
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalMarketValue", Exchange.money(value).toPlainString());
            out.addProperty("totalProfitAndLoss", Exchange.money(profit).floatValue());
            return out;
        });
        // getTransactionHistoryList(pageSize, page, startTime, endTime) and
        // getMarketTradeRecodeList(pageSize, page) → {list: [ResMyTradeHistoryItem]}: the user's
        // deals, newest first; times are epoch ms of the first and the last day (inclusive)
        routes.post("auth/api/trade/historyTrade/customerHistoryList", req -> {
            Store.User u = req.user();
            long from = millis(req.str("startTime"), Long.MIN_VALUE);
            long to = millis(req.str("endTime"), Long.MAX_VALUE - 86_400_000L) + 86_400_000L;
            List<JsonObject> rows = new ArrayList<>();
            for (Exchange.Deal d : ex.dealsOf(u.customerNo())) {
                if (d.time >= from && d.time < to) {
                    rows.add(historyItem(store, ex, d, u.customerNo().equals(d.buyer)));
                }
            }
            return Paging.page(rows, req);
        });
    }

    private static Exchange.Entrust ownOpen(Exchange ex, Store.User u, String entrustNo) {
        Exchange.Entrust e = ex.entrust(entrustNo);
        if (e == null || !e.customerNo.equals(u.customerNo())) {
            throw ApiError.fail("委托不存在：" + entrustNo);
        }
        if (!e.open()) {
            throw ApiError.fail("委托已成交或已撤销：" + entrustNo);
        }
        return e;
    }

    private static BigDecimal decimal(String v, String msg) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail(msg);
        }
    }

    private static int count(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail("请输入有效数量");
        }
    }

    /** Epoch ms sent as text; def when blank or not a time (the app sends "-1" for an unparsable date). */
    private static long millis(String v, long def) {
        try {
            long t = Long.parseLong(v.trim());
            return t < 0 ? def : t;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static BigDecimal marketValue(Exchange ex, Exchange.Holding h) {
        return Exchange.money(ex.lastPrice(ex.product(h.productTradeNo)).multiply(BigDecimal.valueOf(h.count())));
    }

    private static JsonObject tradeHold(Store store, Exchange ex, Exchange.Product p, Exchange.Holding h) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.no);
        o.addProperty("productTradeNo", p.no);
        o.addProperty("productName", p.name());
        o.addProperty("productImg", store.img(p.field("productImg")));
        o.addProperty("issuePrice", p.field("issuePrice"));
        o.addProperty("maxSellNum", String.valueOf(ex.canSell(h)));
        return o;
    }

    private static List<JsonObject> listingItems(Exchange ex, List<Exchange.Entrust> entrusts) {
        List<JsonObject> rows = new ArrayList<>();
        for (Exchange.Entrust e : entrusts) {
            JsonObject o = new JsonObject();
            o.addProperty("customerName", ex.listerName(e));
            o.addProperty("customerNo", e.customerNo);
            o.addProperty("entrustCount", String.valueOf(e.count));
            o.addProperty("waitCount", String.valueOf(e.wait));
            o.addProperty("entrustNo", e.entrustNo);
            o.addProperty("price", e.price.toPlainString());
            o.addProperty("productTradeNo", e.productTradeNo);
            o.addProperty("productName", ex.product(e.productTradeNo).name());
            o.addProperty("direction", e.direction);
            rows.add(o);
        }
        return rows;
    }

    private static JsonObject ticket(Store store, Exchange ex, Exchange.Entrust e) {
        Exchange.Product p = ex.product(e.productTradeNo);
        boolean dealt = e.wait < e.count;
        JsonObject o = new JsonObject();
        o.addProperty("entrust_no", e.entrustNo);
        o.addProperty("direction", e.direction);
        o.addProperty("directionDesc", e.isSell() ? "卖出" : "买入");
        o.addProperty("result", dealt ? "deal" : "success");
        o.addProperty("resultDesc", dealt ? "部分成交" : "委托成功");
        o.addProperty("createTime", Exchange.format("yyyy-MM-dd HH:mm:ss", e.createTime));
        o.addProperty("productTradeNo", p.no);
        o.addProperty("productName", p.name());
        o.addProperty("productImg", store.img(p.field("productImg")));
        o.addProperty("price", e.price.toPlainString());
        o.addProperty("revokeCount", String.valueOf(e.wait));
        o.addProperty("totalPrice", Exchange.money(e.price.multiply(BigDecimal.valueOf(e.wait))).toPlainString());
        return o;
    }

    private static JsonObject holdItem(Store store, Exchange ex, Exchange.Holding h) {
        Exchange.Product p = ex.product(h.productTradeNo);
        int count = h.count();
        BigDecimal value = marketValue(ex, h);
        JsonObject o = new JsonObject();
        o.addProperty("id", h.id);
        o.addProperty("customerNo", h.customerNo);
        o.addProperty("productTradeNo", p.no);
        o.addProperty("productName", p.name());
        o.addProperty("productImg", store.img(p.field("productImg")));
        o.addProperty("remaindCount", String.valueOf(count));
        o.addProperty("canSellCount", String.valueOf(ex.canSell(h)));
        o.addProperty("costPrice", count == 0 ? "0.00"
                : h.cost.divide(BigDecimal.valueOf(count), 2, java.math.RoundingMode.HALF_UP).toPlainString());
        o.addProperty("lastPrice", ex.lastPrice(p).toPlainString());
        o.addProperty("marketValue", value.toPlainString());
        o.addProperty("profitAndLoss", Exchange.money(value.subtract(h.cost)).toPlainString());
        return o;
    }

    private static JsonObject historyItem(Store store, Exchange ex, Exchange.Deal d, boolean bought) {
        Exchange.Product p = ex.product(d.productTradeNo);
        JsonObject o = new JsonObject();
        o.addProperty("recordNo", d.recordNo);
        o.addProperty("createTime", Exchange.format("yyyyMMddHHmmss", d.time));
        o.addProperty("productTradeNo", p.no);
        o.addProperty("productName", p.name());
        o.addProperty("productIcon", store.img(p.field("productImg")));
        o.addProperty("count", String.valueOf(d.count));
        o.addProperty("price", d.price.toPlainString());
        o.addProperty("totalPrice", d.amount.toPlainString());
        o.addProperty("resource", bought ? "buy" : "sell");
        o.addProperty("resourceDesc", bought ? "买入" : "卖出");
        o.addProperty("type", "product");
        return o;
    }
}
