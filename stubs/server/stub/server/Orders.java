package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The mall orders, kept in the store's list "orders" (empty in the seed). {@link OrderApi} makes
 * them from the chosen items and pays them; the order list, detail, cancel, receipt and after-sale
 * endpoints read and change the same records.
 *
 * <p>One order: {"orderNo","customerNo","status","createTime","createdAt" (ms),"payTime","payWay",
 * "payWayText","remark","address":{receivingName, receivingMobile, province, city, area,
 * receivingAddress},"items":[{orderItemNo, shelfId, skuId, productId, shelfName, productImg,
 * skuProperty, shelfType, sendIntegral, price, quantity}],"cashAmount","integralAmount",
 * "freightAmount","payAmount","sendIntegral"}. Amounts are decimal text; "payAmount" is the cash
 * to pay (goods priced in money plus freight), "integralAmount" the points of goods priced in
 * points. "status" is one of the app's order states below.
 */
final class Orders {

    static final String LIST = "orders";

    /** 待付款 */
    static final String WAIT = "wait";
    /** 待发货 (paid) */
    static final String UNDELIVERY = "undelivery";
    /** 待收货 */
    static final String DELIVERYED = "deliveryed";
    /** 已完成 */
    static final String COMPLETED = "completed";
    /** 已取消 */
    static final String CANCEL = "cancel";

    private Orders() {
    }

    static String statusText(String status) {
        switch (status) {
            case WAIT:
                return "待付款";
            case UNDELIVERY:
                return "待发货";
            case DELIVERYED:
                return "待收货";
            case COMPLETED:
                return "已完成";
            case CANCEL:
                return "已取消";
            default:
                return status;
        }
    }

    /** The user's orders, newest first. */
    static List<JsonObject> of(Store store, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(LIST)) {
            JsonObject o = e.getAsJsonObject();
            if (u.customerNo().equals(ApiRequest.text(o.get("customerNo")))) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** The user's order of the number, else a refusal. */
    static JsonObject mine(Store store, Store.User u, String orderNo) {
        for (JsonObject o : of(store, u)) {
            if (orderNo.equals(ApiRequest.text(o.get("orderNo")))) {
                return o;
            }
        }
        throw ApiError.fail("订单不存在");
    }

    /** Adds a new order record (number, owner and times filled in) and gives it. */
    static JsonObject add(Store store, Store.User u, JsonObject order) {
        long at = OrderFlow.now();
        String orderNo = "D" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(at)) + store.nextId();
        order.addProperty("orderNo", orderNo);
        order.addProperty("customerNo", u.customerNo());
        order.addProperty("status", WAIT);
        order.addProperty("createTime", OrderFlow.time());
        order.addProperty("createdAt", at);
        order.addProperty("payTime", "");
        order.addProperty("payWay", "");
        order.addProperty("payWayText", "");
        JsonArray items = order.getAsJsonArray("items");
        for (int i = 0; items != null && i < items.size(); i++) {
            items.get(i).getAsJsonObject().addProperty("orderItemNo", orderNo + "-" + (i + 1));
        }
        store.list(LIST).add(order);
        return order;
    }

    static BigDecimal amount(JsonObject order, String key) {
        String v = ApiRequest.text(order.get(key)).trim();
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The order's goods as the app's ResProductModel rows (order lists and details). */
    static JsonArray productRows(JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"shelfId", "skuId", "productId", "shelfName", "productImg", "skuProperty",
                    "shelfType", "sendIntegral"}) {
                o.addProperty(k, ApiRequest.text(item.get(k)));
            }
            o.addProperty("id", ApiRequest.text(item.get("orderItemNo")));
            o.addProperty("minShelfPrice", ApiRequest.text(item.get("price")));
            o.addProperty("quantity", ApiRequest.text(item.get("quantity")));
            out.add(o);
        }
        return out;
    }
}
