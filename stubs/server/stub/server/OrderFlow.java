package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The moves of orders and after-sale applications that nobody asks for. This app has no seller
 * side, so the server makes them itself, after the times in seed.json's settings (config
 * "orders"):
 * <ul>
 * <li>a paid order (待发货) is delivered (待收货, with a courier and tracking number) after
 * "deliverSeconds";</li>
 * <li>an unpaid order (待付款) is cancelled after "payMinutes", and its goods go back to stock;</li>
 * <li>an after-sale application waiting for review is approved after "reviewSeconds", and a returned
 * parcel is refunded (refund) or the goods reissued (exchange) "reviewSeconds" after its shipment
 * was entered.</li>
 * </ul>
 * Every order and after-sale endpoint applies the moves that are due before it answers. Tests move
 * the server's clock on with {@link #passTime(long)}.
 */
public final class OrderFlow {

    /** After-sale states (the app's values). */
    static final String AS_WAITING = "waiting";
    static final String AS_REVOKED = "revoked";
    static final String AS_SUCCESS = "success";
    static final String AS_DOING = "doing";
    static final String AS_REFUNDED = "refunded";
    static final String AS_REISSUED = "reissued";

    static final String AFTER_SALES = "afterSales";

    private static volatile Store sStore;
    private static volatile long sOffset;

    private OrderFlow() {
    }

    /** A new store (start or reset): its clock starts at the real time. */
    static synchronized void attach(Store store) {
        sStore = store;
        sOffset = 0;
    }

    /**
     * Moves the server's clock on by ms (tests: "the seller's time has passed"), through GET
     * /debug/pass-time?ms=MS of the server answering on {@link StubServer#PORT}.
     */
    public static void passTime(long ms) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    "http://" + StubServer.HOST + ":" + StubServer.PORT + "/debug/pass-time?ms=" + ms).openConnection();
            if (c.getResponseCode() != 200) {
                throw new IllegalStateException("pass-time: HTTP " + c.getResponseCode());
            }
            c.disconnect();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void advance(Store store, long ms) {
        synchronized (store) {
            if (store == sStore) {
                sOffset += ms;
            }
        }
    }

    static long now() {
        return System.currentTimeMillis() + sOffset;
    }

    static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now()));
    }

    static long setting(Store store, String key, long def) {
        JsonElement v = store.config("orders").get(key);
        try {
            return v == null ? def : v.getAsLong();
        } catch (RuntimeException e) {
            return def;
        }
    }

    static long payMs(Store store) {
        return setting(store, "payMinutes", 30) * 60_000L;
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return Long.MAX_VALUE / 2;
        }
    }

    /** Applies the due moves to the user's orders and applications. */
    static void update(Store store, Store.User u) {
        long now = now();
        long deliverMs = setting(store, "deliverSeconds", 120) * 1000L;
        long reviewMs = setting(store, "reviewSeconds", 120) * 1000L;
        for (JsonObject o : Orders.of(store, u)) {
            String status = ApiRequest.text(o.get("status"));
            if (Orders.WAIT.equals(status) && now - o.get("createdAt").getAsLong() >= payMs(store)) {
                cancel(store, u, o, "超时未支付，系统自动取消");
            } else if (Orders.UNDELIVERY.equals(status) && now - parse(ApiRequest.text(o.get("payTime"))) >= deliverMs) {
                o.addProperty("status", Orders.DELIVERYED);
                o.addProperty("deliveryCompany", "顺丰速运");
                o.addProperty("deliveryNo", "SF" + (1000000000L + Long.parseLong(store.nextId())));
                o.addProperty("deliveryTime", time());
            }
        }
        for (JsonElement e : store.list(AFTER_SALES)) {
            JsonObject a = e.getAsJsonObject();
            if (!u.customerNo().equals(ApiRequest.text(a.get("customerNo")))) {
                continue;
            }
            String status = ApiRequest.text(a.get("status"));
            if (AS_WAITING.equals(status) && now - a.get("appliedAt").getAsLong() >= reviewMs) {
                a.addProperty("status", AS_SUCCESS);
                a.addProperty("successTime", time());
            } else if (AS_DOING.equals(status) && now - a.get("doingAt").getAsLong() >= reviewMs) {
                finish(store, u, a);
            }
        }
    }

    /**
     * Cancels an order: its goods go back to stock, and what a paid order cost goes back to the
     * balances.
     */
    static void cancel(Store store, Store.User u, JsonObject order, String reason) {
        boolean paid = !ApiRequest.text(order.get("payTime")).isEmpty();
        order.addProperty("status", Orders.CANCEL);
        order.addProperty("cancelReason", reason);
        order.addProperty("cancelTime", time());
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject sku = Catalog.sku(Catalog.product(store, ApiRequest.text(line.get("shelfId"))), ApiRequest.text(line.get("skuId")));
            if (sku != null) {
                sku.addProperty("stock", sku.get("stock").getAsInt() + line.get("quantity").getAsInt());
            }
        }
        if (paid) {
            giveBack(store, u, Orders.amount(order, "payAmount"), Orders.amount(order, "integralAmount"), "订单取消退款");
        }
    }

    /** Money and points back to the user's balances, the money as a balance ledger row. */
    static void giveBack(Store store, Store.User u, BigDecimal cash, BigDecimal points, String tradeType) {
        u.setDecimal("moneyBalance", u.decimal("moneyBalance").add(cash));
        u.setDecimal("mallAccountBalance", u.decimal("mallAccountBalance").add(points));
        if (cash.signum() > 0) {
            AssetsApi.row(store, u, AssetsApi.MONEY, cash, tradeType);
        }
    }

    /** A returned parcel has been checked: the refund is paid, or the goods are sent again. */
    private static void finish(Store store, Store.User u, JsonObject a) {
        if ("refund".equals(ApiRequest.text(a.get("type")))) {
            giveBack(store, u, Orders.amount(a, "refuseMoney"), Orders.amount(a, "refuseIntegral"), "售后退款");
            a.addProperty("status", AS_REFUNDED);
        } else {
            a.addProperty("status", AS_REISSUED);
        }
        a.addProperty("finishTime", time());
    }
}
