package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * The small exchange behind the trade endpoints (TradeApi, MarketApi) and the quotation socket
 * (MarketSocket). A listing (挂牌, a buy or sell order at a price) is kept as an entrust; while it
 * is open it holds what it offers: a sell listing locks the seller's holding, a buy listing
 * freezes price × count plus the buy fee of the buyer's cash (moneyBalance → freezingAmount).
 * Delisting (摘牌) takes an open listing of the other side in whole or in part: cash and holdings
 * move between the two users at the listing's price (fees from the seed's trade config) and a
 * deal is recorded. Revoking returns what a listing still holds.
 *
 * <p>Prices come from the deals: the last price is the last deal's, yesterday's close the last
 * deal before today (the seed product's yestPrice when there is none), and the minute series and
 * the K-line bars (minutes, day, week, month) are the deals bucketed by time. The 5-level book is
 * the open listings grouped by price. Each deal is pushed to the quotation socket.
 *
 * <p>State lives here, one exchange per store, so a reset (a new store) starts again from the
 * seed: "tradeProducts", "tradeHoldings" (count and cost price per user and product),
 * "tradeEntrusts" (open listings, placed at start as a user would) and "tradeDeals" (past deals,
 * dated by daysAgo and time of day). Cash is the user record's moneyBalance and freezingAmount.
 */
final class Exchange {

    static final String BUY = "buy";
    static final String SELL = "sell";

    private static final Map<Store, Exchange> EXCHANGES = new WeakHashMap<>();

    /** The exchange of the store (made from its seed on first use). */
    static Exchange of(Store store) {
        synchronized (EXCHANGES) {
            Exchange ex = EXCHANGES.get(store);
            if (ex == null) {
                ex = new Exchange(store);
                EXCHANGES.put(store, ex);
            }
            return ex;
        }
    }

    /** A product that trades. */
    static final class Product {
        final String no;
        final JsonObject rec;

        Product(JsonObject rec) {
            this.rec = rec;
            this.no = ApiRequest.text(rec.get("productTradeNo"));
        }

        String name() {
            return ApiRequest.text(rec.get("productName"));
        }

        String field(String key) {
            return ApiRequest.text(rec.get(key));
        }
    }

    /** What one user holds of one product: lots (count and time bought) and the count listed for sale. */
    static final class Holding {
        final String customerNo;
        final String productTradeNo;
        final List<long[]> lots = new ArrayList<>();
        /** In open sell listings. */
        int listed;
        /** What the holding cost in all (fees included). */
        BigDecimal cost = BigDecimal.ZERO;
        final String id;

        Holding(String customerNo, String productTradeNo, String id) {
            this.customerNo = customerNo;
            this.productTradeNo = productTradeNo;
            this.id = id;
        }

        int count() {
            long n = 0;
            for (long[] lot : lots) {
                n += lot[0];
            }
            return (int) n;
        }
    }

    /** A listing. */
    static final class Entrust {
        String entrustNo;
        String customerNo;
        String productTradeNo;
        String direction;
        BigDecimal price;
        int count;
        int wait;
        int revoked;
        boolean anonymous;
        long createTime;
        /** Cash a buy listing still holds frozen. */
        BigDecimal frozen = BigDecimal.ZERO;
        boolean cancelled;

        boolean open() {
            return !cancelled && wait > 0;
        }

        boolean isSell() {
            return SELL.equals(direction);
        }
    }

    /** A deal: count at price from seller to buyer; buyer or seller "" for a seeded market deal. */
    static final class Deal {
        String recordNo;
        String productTradeNo;
        BigDecimal price;
        int count;
        BigDecimal amount;
        String buyer;
        String seller;
        long time;
    }

    private final Store mStore;
    private final Map<String, Product> mProducts = new LinkedHashMap<>();
    private final Map<String, Holding> mHoldings = new LinkedHashMap<>();
    private final List<Entrust> mEntrusts = new ArrayList<>();
    private final List<Deal> mDeals = new ArrayList<>();

    private Exchange(Store store) {
        mStore = store;
        for (JsonElement e : store.list("tradeProducts")) {
            Product p = new Product(e.getAsJsonObject());
            mProducts.put(p.no, p);
        }
        for (JsonElement e : store.list("tradeHoldings")) {
            JsonObject h = e.getAsJsonObject();
            int count = Integer.parseInt(ApiRequest.text(h.get("count")));
            Holding holding = holding(ApiRequest.text(h.get("customerNo")), ApiRequest.text(h.get("productTradeNo")));
            holding.lots.add(new long[]{count, 0L});
            holding.cost = holding.cost.add(money(new BigDecimal(ApiRequest.text(h.get("costPrice"))).multiply(BigDecimal.valueOf(count))));
        }
        long today = startOfDay(System.currentTimeMillis());
        for (JsonElement e : store.list("tradeDeals")) {
            JsonObject d = e.getAsJsonObject();
            Deal deal = new Deal();
            deal.recordNo = "D" + store.nextId();
            deal.productTradeNo = ApiRequest.text(d.get("productTradeNo"));
            deal.price = new BigDecimal(ApiRequest.text(d.get("price")));
            deal.count = Integer.parseInt(ApiRequest.text(d.get("count")));
            deal.amount = money(deal.price.multiply(BigDecimal.valueOf(deal.count)));
            deal.buyer = ApiRequest.text(d.get("buyer"));
            deal.seller = ApiRequest.text(d.get("seller"));
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(today);
            c.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(ApiRequest.text(d.get("daysAgo"))));
            String[] hm = ApiRequest.text(d.get("time")).split(":");
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            deal.time = c.getTimeInMillis();
            mDeals.add(deal);
        }
        mDeals.sort(Comparator.comparingLong(d -> d.time));
        for (JsonElement e : store.list("tradeEntrusts")) {
            JsonObject o = e.getAsJsonObject();
            Store.User u = store.userByNo(ApiRequest.text(o.get("customerNo")));
            Product p = mProducts.get(ApiRequest.text(o.get("productTradeNo")));
            if (u != null && p != null) {
                place(u, p, ApiRequest.text(o.get("direction")), new BigDecimal(ApiRequest.text(o.get("price"))),
                        Integer.parseInt(ApiRequest.text(o.get("count"))), "1".equals(ApiRequest.text(o.get("anonymousFlag"))));
            }
        }
    }

    // ------------------------------------------------------------------ look-ups

    Store store() {
        return mStore;
    }

    List<Product> products() {
        return new ArrayList<>(mProducts.values());
    }

    /** The product, or a refusal the app shows. */
    Product product(String productTradeNo) {
        Product p = mProducts.get(productTradeNo == null ? "" : productTradeNo.trim());
        if (p == null) {
            throw ApiError.fail("交易商品不存在");
        }
        return p;
    }

    /** The user's holding of the product (made empty when there is none). */
    Holding holding(String customerNo, String productTradeNo) {
        String key = customerNo + "|" + productTradeNo;
        Holding h = mHoldings.get(key);
        if (h == null) {
            h = new Holding(customerNo, productTradeNo, "H" + mStore.nextId());
            mHoldings.put(key, h);
        }
        return h;
    }

    /** The user's holdings with a count, in the order they were first held. */
    List<Holding> holdings(String customerNo) {
        List<Holding> out = new ArrayList<>();
        for (Holding h : mHoldings.values()) {
            if (h.customerNo.equals(customerNo) && h.count() > 0) {
                out.add(h);
            }
        }
        return out;
    }

    /** Count the holder may list or sell now: held, less what is listed and what was bought too recently. */
    int canSell(Holding h) {
        int frozenDays = tradeConfigInt("tradeFrozenDay", 0);
        long sellableBefore = startOfDay(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(sellableBefore);
        c.add(Calendar.DAY_OF_MONTH, -(frozenDays - 1));
        sellableBefore = frozenDays <= 0 ? Long.MAX_VALUE : c.getTimeInMillis();
        long free = 0;
        for (long[] lot : h.lots) {
            if (lot[1] < sellableBefore) {
                free += lot[0];
            }
        }
        return (int) Math.max(0, free - h.listed);
    }

    Entrust entrust(String entrustNo) {
        for (Entrust e : mEntrusts) {
            if (e.entrustNo.equals(entrustNo)) {
                return e;
            }
        }
        return null;
    }

    /** Open listings of the side for the product ("" for all products), best price first, then oldest. */
    List<Entrust> openListings(String direction, String productTradeNo) {
        List<Entrust> out = new ArrayList<>();
        for (Entrust e : mEntrusts) {
            if (e.open() && e.direction.equals(direction)
                    && (productTradeNo.isEmpty() || e.productTradeNo.equals(productTradeNo))) {
                out.add(e);
            }
        }
        final boolean sell = SELL.equals(direction);
        out.sort((a, b) -> {
            int byPrice = sell ? a.price.compareTo(b.price) : b.price.compareTo(a.price);
            return byPrice != 0 ? byPrice : Long.compare(a.createTime, b.createTime);
        });
        return out;
    }

    /** The user's open listings, newest first. */
    List<Entrust> openListingsOf(String customerNo) {
        List<Entrust> out = new ArrayList<>();
        for (Entrust e : mEntrusts) {
            if (e.open() && e.customerNo.equals(customerNo)) {
                out.add(0, e);
            }
        }
        return out;
    }

    /** Deals the user bought or sold, newest first. */
    List<Deal> dealsOf(String customerNo) {
        List<Deal> out = new ArrayList<>();
        for (Deal d : mDeals) {
            if (customerNo.equals(d.buyer) || customerNo.equals(d.seller)) {
                out.add(0, d);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ rules

    /** Trading needs a real-name verified (-405) and signed, account-opened user (-406). */
    static void checkMayTrade(Store.User u) {
        if (!"1".equals(u.get("realnameVerification"))) {
            throw new ApiError(ApiError.AUTONYM_UNCOMPLETED, "请先完成实名认证");
        }
        if (!"1".equals(u.get("signing"))) {
            throw new ApiError(ApiError.OPEN_ACCOUNT_UNCOMPLETED, "请先完成签约开户");
        }
    }

    void checkTradeTime(Product p) {
        if (!"trading".equals(p.field("status"))) {
            throw ApiError.fail("该商品暂停交易");
        }
        if (!OtherApi.isTradeTime(mStore.config("tradeTime"), Calendar.getInstance())) {
            throw ApiError.fail("当前为非交易时间");
        }
    }

    BigDecimal fee(String key, BigDecimal amount) {
        String rate = ApiRequest.text(mStore.config("trade").get(key)).trim();
        return rate.isEmpty() ? BigDecimal.ZERO : money(amount.multiply(new BigDecimal(rate)));
    }

    private int tradeConfigInt(String key, int def) {
        try {
            return Integer.parseInt(ApiRequest.text(mStore.config("trade").get(key)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Price band of the day: yesterday's close ± the product's limitRate. */
    BigDecimal[] limits(Product p) {
        BigDecimal yest = yestPrice(p);
        String r = p.field("limitRate");
        BigDecimal rate = r.isEmpty() ? new BigDecimal("0.10") : new BigDecimal(r);
        return new BigDecimal[]{money(yest.multiply(BigDecimal.ONE.subtract(rate))),
                money(yest.multiply(BigDecimal.ONE.add(rate)))};
    }

    // ------------------------------------------------------------------ listing, delisting, revoking

    /** Posts a listing (checks of the user's rights are the caller's); returns it. */
    Entrust list(Store.User u, Product p, String direction, BigDecimal price, int count, boolean anonymous) {
        if (!BUY.equals(direction) && !SELL.equals(direction)) {
            throw ApiError.fail("买卖方向有误");
        }
        if (count <= 0) {
            throw ApiError.fail("请输入有效数量");
        }
        if (price.signum() <= 0) {
            throw ApiError.fail("请输入有效价格");
        }
        if (price.stripTrailingZeros().scale() > 2) {
            throw ApiError.fail("价格最多保留两位小数");
        }
        BigDecimal[] band = limits(p);
        if (price.compareTo(band[0]) < 0 || price.compareTo(band[1]) > 0) {
            throw ApiError.fail("挂牌价格须在跌停价" + band[0].toPlainString() + "与涨停价" + band[1].toPlainString() + "之间");
        }
        if (SELL.equals(direction)) {
            if (count > canSell(holding(u.customerNo(), p.no))) {
                throw ApiError.fail("可挂数量不足");
            }
        } else {
            BigDecimal amount = money(price.multiply(BigDecimal.valueOf(count)));
            BigDecimal need = amount.add(fee("buyFee", amount));
            if (need.compareTo(u.decimal("moneyBalance")) > 0) {
                throw ApiError.fail("可用资金不足");
            }
        }
        return place(u, p, direction, price, count, anonymous);
    }

    private Entrust place(Store.User u, Product p, String direction, BigDecimal price, int count, boolean anonymous) {
        Entrust e = new Entrust();
        e.entrustNo = "E" + mStore.nextId();
        e.customerNo = u.customerNo();
        e.productTradeNo = p.no;
        e.direction = direction;
        e.price = money(price);
        e.count = count;
        e.wait = count;
        e.anonymous = anonymous;
        e.createTime = System.currentTimeMillis();
        if (SELL.equals(direction)) {
            holding(u.customerNo(), p.no).listed += count;
        } else {
            BigDecimal amount = money(e.price.multiply(BigDecimal.valueOf(count)));
            e.frozen = amount.add(fee("buyFee", amount));
            u.setDecimal("moneyBalance", u.decimal("moneyBalance").subtract(e.frozen));
            u.setDecimal("freezingAmount", u.decimal("freezingAmount").add(e.frozen));
        }
        mEntrusts.add(e);
        return e;
    }

    /**
     * The user takes count of the open listing: buys from a sell listing or sells into a buy
     * listing. Returns the deal.
     */
    Deal delist(Store.User taker, Entrust e, int count) {
        if (e == null || !e.open()) {
            throw new ApiError(ApiError.DELIST_BUY_OUTTIME, "挂牌信息已过期，请重新选择挂牌商");
        }
        if (e.customerNo.equals(taker.customerNo())) {
            throw ApiError.fail("不能摘牌自己的挂牌");
        }
        if (count <= 0) {
            throw ApiError.fail("请输入有效数量");
        }
        if (count > e.wait) {
            throw ApiError.fail("摘牌数量不能超过剩余挂牌数量" + e.wait);
        }
        Product p = product(e.productTradeNo);
        Store.User maker = mStore.userByNo(e.customerNo);
        BigDecimal amount = money(e.price.multiply(BigDecimal.valueOf(count)));
        BigDecimal buyFee = fee("buyFee", amount);
        BigDecimal sellFee = fee("sellFee", amount);
        Store.User buyer;
        Store.User seller;
        if (e.isSell()) {
            buyer = taker;
            seller = maker;
            if (amount.add(buyFee).compareTo(taker.decimal("moneyBalance")) > 0) {
                throw ApiError.fail("可用资金不足");
            }
            taker.setDecimal("moneyBalance", taker.decimal("moneyBalance").subtract(amount.add(buyFee)));
            holding(maker.customerNo(), p.no).listed -= count;
        } else {
            buyer = maker;
            seller = taker;
            if (count > canSell(holding(taker.customerNo(), p.no))) {
                throw ApiError.fail("可卖数量不足");
            }
            // the buy listing's frozen cash pays; its last deal takes what is left (rounding)
            BigDecimal pay = count == e.wait ? e.frozen : amount.add(buyFee);
            e.frozen = e.frozen.subtract(pay);
            maker.setDecimal("freezingAmount", maker.decimal("freezingAmount").subtract(pay));
        }
        seller.setDecimal("moneyBalance", seller.decimal("moneyBalance").add(amount.subtract(sellFee)));
        Holding sold = holding(seller.customerNo(), p.no);
        sold.cost = sold.cost.subtract(takeLots(sold, count));
        Holding bought = holding(buyer.customerNo(), p.no);
        long now = System.currentTimeMillis();
        bought.lots.add(new long[]{count, now});
        bought.cost = bought.cost.add(amount.add(buyFee));
        e.wait -= count;

        Deal d = new Deal();
        d.recordNo = "D" + mStore.nextId();
        d.productTradeNo = p.no;
        d.price = e.price;
        d.count = count;
        d.amount = amount;
        d.buyer = buyer.customerNo();
        d.seller = seller.customerNo();
        d.time = now;
        mDeals.add(d);
        MarketSocket.publish(p.no, realMarket(p, d));
        return d;
    }

    /** Takes count from the oldest lots; returns the cost share they carried. */
    private static BigDecimal takeLots(Holding h, int count) {
        int held = h.count();
        BigDecimal share = held <= 0 ? BigDecimal.ZERO
                : money(h.cost.multiply(BigDecimal.valueOf(count)).divide(BigDecimal.valueOf(held), 6, RoundingMode.HALF_UP));
        if (count == held) {
            share = h.cost;
        }
        int left = count;
        Iterator<long[]> it = h.lots.iterator();
        while (left > 0 && it.hasNext()) {
            long[] lot = it.next();
            long take = Math.min(lot[0], left);
            lot[0] -= take;
            left -= take;
            if (lot[0] == 0) {
                it.remove();
            }
        }
        return share;
    }

    /** Revokes the user's open listing: what it still holds goes back. */
    void revoke(Store.User u, Entrust e) {
        if (e.isSell()) {
            holding(u.customerNo(), e.productTradeNo).listed -= e.wait;
        } else {
            u.setDecimal("freezingAmount", u.decimal("freezingAmount").subtract(e.frozen));
            u.setDecimal("moneyBalance", u.decimal("moneyBalance").add(e.frozen));
            e.frozen = BigDecimal.ZERO;
        }
        e.revoked = e.wait;
        e.wait = 0;
        e.cancelled = true;
    }

    // ------------------------------------------------------------------ prices and series

    private List<Deal> dealsOf(Product p, long from) {
        List<Deal> out = new ArrayList<>();
        for (Deal d : mDeals) {
            if (d.productTradeNo.equals(p.no) && d.time >= from) {
                out.add(d);
            }
        }
        return out;
    }

    BigDecimal lastPrice(Product p) {
        for (int i = mDeals.size() - 1; i >= 0; i--) {
            if (mDeals.get(i).productTradeNo.equals(p.no)) {
                return mDeals.get(i).price;
            }
        }
        return seedPrice(p, "lastPrice");
    }

    BigDecimal yestPrice(Product p) {
        long today = startOfDay(System.currentTimeMillis());
        for (int i = mDeals.size() - 1; i >= 0; i--) {
            Deal d = mDeals.get(i);
            if (d.productTradeNo.equals(p.no) && d.time < today) {
                return d.price;
            }
        }
        return seedPrice(p, "yestPrice");
    }

    private static BigDecimal seedPrice(Product p, String key) {
        String v = p.field(key);
        if (v.isEmpty()) {
            v = p.field("issuePrice");
        }
        return money(new BigDecimal(v.isEmpty() ? "0" : v));
    }

    /** "+0.20" / "-0.20" / "0.00": the change of last against yesterday's close. */
    String[] change(Product p) {
        BigDecimal last = lastPrice(p);
        BigDecimal yest = yestPrice(p);
        BigDecimal up = last.subtract(yest);
        BigDecimal rate = yest.signum() == 0 ? BigDecimal.ZERO
                : up.multiply(BigDecimal.valueOf(100)).divide(yest, 2, RoundingMode.HALF_UP);
        return new String[]{signed(money(up)), signed(rate) + "%"};
    }

    private static String signed(BigDecimal v) {
        return (v.signum() > 0 ? "+" : "") + v.toPlainString();
    }

    /** The quote of the product as ResKlineTradeProductInfoModel. */
    JsonObject quote(Product p) {
        List<Deal> today = dealsOf(p, startOfDay(System.currentTimeMillis()));
        JsonObject o = new JsonObject();
        o.addProperty("productTradeNo", p.no);
        o.addProperty("productName", p.name());
        o.addProperty("lastPrice", lastPrice(p).toPlainString());
        o.addProperty("yestPrice", yestPrice(p).toPlainString());
        String[] ch = change(p);
        o.addProperty("updown", ch[0]);
        o.addProperty("updownRate", ch[1]);
        BigDecimal high = null;
        BigDecimal low = null;
        long count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (Deal d : today) {
            high = high == null || d.price.compareTo(high) > 0 ? d.price : high;
            low = low == null || d.price.compareTo(low) < 0 ? d.price : low;
            count += d.count;
            amount = amount.add(d.amount);
        }
        o.addProperty("openPrice", today.isEmpty() ? "" : today.get(0).price.toPlainString());
        o.addProperty("highPrice", high == null ? "" : high.toPlainString());
        o.addProperty("lowPrice", low == null ? "" : low.toPlainString());
        o.addProperty("dealCount", String.valueOf(count));
        o.addProperty("dealAmount", money(amount).toPlainString());
        JsonArray sells = book(SELL, p.no);
        JsonArray buys = book(BUY, p.no);
        o.add("sellPricePositionList", sells);
        o.add("buyPricePositionList", buys);
        o.addProperty("sellPrice", sells.size() == 0 ? "" : ApiRequest.text(sells.get(0).getAsJsonObject().get("price")));
        o.addProperty("sellCount", sells.size() == 0 ? "" : ApiRequest.text(sells.get(0).getAsJsonObject().get("amount")));
        o.addProperty("buyPrice", buys.size() == 0 ? "" : ApiRequest.text(buys.get(0).getAsJsonObject().get("price")));
        o.addProperty("buyCount", buys.size() == 0 ? "" : ApiRequest.text(buys.get(0).getAsJsonObject().get("amount")));
        return o;
    }

    /** Five best price levels of the open listings of the side: {price, amount (count waiting), name}. */
    private JsonArray book(String direction, String productTradeNo) {
        Map<BigDecimal, Integer> levels = new LinkedHashMap<>();
        for (Entrust e : openListings(direction, productTradeNo)) {
            levels.merge(e.price, e.wait, Integer::sum);
        }
        JsonArray out = new JsonArray();
        String prefix = SELL.equals(direction) ? "卖" : "买";
        for (Map.Entry<BigDecimal, Integer> level : levels.entrySet()) {
            if (out.size() == 5) {
                break;
            }
            JsonObject o = new JsonObject();
            o.addProperty("price", level.getKey().toPlainString());
            o.addProperty("amount", String.valueOf(level.getValue()));
            o.addProperty("name", prefix + (out.size() + 1));
            out.add(o);
        }
        return out;
    }

    /** Bars of the deals: ONE_MINUTE … SIXTY_MINUTE, DAY, WEEK, MONTH; from is a time lower bound. */
    JsonArray bars(Product p, String periodType, long from) {
        TreeMap<Long, List<Deal>> buckets = new TreeMap<>();
        for (Deal d : dealsOf(p, from)) {
            buckets.computeIfAbsent(bucket(periodType, d.time), k -> new ArrayList<>()).add(d);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, List<Deal>> b : buckets.entrySet()) {
            out.add(bar(b.getKey(), b.getValue()));
        }
        return out;
    }

    private static JsonObject bar(long time, List<Deal> deals) {
        BigDecimal high = deals.get(0).price;
        BigDecimal low = deals.get(0).price;
        long count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (Deal d : deals) {
            high = d.price.max(high);
            low = d.price.min(low);
            count += d.count;
            amount = amount.add(d.amount);
        }
        JsonObject o = new JsonObject();
        o.addProperty("start", deals.get(0).price.floatValue());
        o.addProperty("end", deals.get(deals.size() - 1).price.floatValue());
        o.addProperty("last", deals.get(deals.size() - 1).price.floatValue());
        o.addProperty("high", high.floatValue());
        o.addProperty("low", low.floatValue());
        o.addProperty("dealCount", (float) count);
        o.addProperty("dealAmount", money(amount).floatValue());
        o.addProperty("timestamp", time);
        return o;
    }

    static long bucket(String periodType, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int minutes;
        switch (periodType) {
            case "FIVE_MINUTE":
                minutes = 5;
                break;
            case "FIFTEEN_MINUTE":
                minutes = 15;
                break;
            case "THIRTY_MINUTE":
                minutes = 30;
                break;
            case "SIXTY_MINUTE":
                minutes = 60;
                break;
            case "DAY":
                return startOfDay(time);
            case "WEEK":
                c.setTimeInMillis(startOfDay(time));
                c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                return c.getTimeInMillis();
            case "MONTH":
                c.setTimeInMillis(startOfDay(time));
                c.set(Calendar.DAY_OF_MONTH, 1);
                return c.getTimeInMillis();
            case "ONE_MINUTE":
                minutes = 1;
                break;
            default:
                throw ApiError.fail("不支持的K线周期：" + periodType);
        }
        int m = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        m -= m % minutes;
        c.set(Calendar.HOUR_OF_DAY, m / 60);
        c.set(Calendar.MINUTE, m % 60);
        return c.getTimeInMillis();
    }

    /**
     * The REAL_MARKET push of a deal: the new price and change, with the volume and amount of the
     * deal's minute so far (the app's minute chart replaces its last point with a push of the same
     * minute).
     */
    String realMarket(Product p, Deal deal) {
        long minute = bucket("ONE_MINUTE", deal.time);
        long count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (Deal d : dealsOf(p, minute)) {
            count += d.count;
            amount = amount.add(d.amount);
        }
        String[] ch = change(p);
        JsonObject data = new JsonObject();
        data.addProperty("productTradeNo", p.no);
        data.addProperty("price", deal.price.toPlainString());
        data.addProperty("dealCount", String.valueOf(count));
        data.addProperty("dealAmount", money(amount).toPlainString());
        data.addProperty("updown", ch[0]);
        data.addProperty("updownRate", ch[1]);
        data.addProperty("timestamp", deal.time);
        JsonObject msg = new JsonObject();
        msg.addProperty("type", "REAL_MARKET");
        msg.add("data", data);
        return msg.toString();
    }

    // ------------------------------------------------------------------ helpers

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** The name a listing shows: "匿名" when anonymous, else the masked real name or mobile. */
    String listerName(Entrust e) {
        if (e.anonymous) {
            return "匿名";
        }
        Store.User u = mStore.userByNo(e.customerNo);
        if (u == null) {
            return "";
        }
        String name = u.get("realName");
        if (!name.isEmpty()) {
            return name.charAt(0) + (name.length() > 2 ? "*" + name.charAt(name.length() - 1) : "*");
        }
        String m = u.mobile();
        return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
    }
}
