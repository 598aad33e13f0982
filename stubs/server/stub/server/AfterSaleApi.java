package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * After-sale: IUserApi getAfterSaleRecodeList and the IShopCartApi calls getAfterSaleDetailInfo,
 * getAfterSaleCancelList, uploadImages (multipart), submitAfterSaleInfo, cancelAfterSaleApply and
 * submitDeliverForAfterSale.
 *
 * <p>An application is for one order line of a delivered or completed order, in the store's list
 * "afterSales" {orderItemNo, orderNo, customerNo, type refund|exchange, status, returnReasons,
 * refuseMoney, refuseIntegral, problemDescription, photo, times}. The app names the line by its
 * orderItemNo, or by the order's number (the order detail screen sends the order's first line).
 *
 * <p>States: waiting (may be revoked) → success (approved by the server after "reviewSeconds",
 * see {@link OrderFlow}; the user enters the return shipment) → doing → refunded (money and
 * points back to the balances) or reissued. A revoked application lets the line be applied for
 * again; a refund may ask at most the line's money and points.
 */
final class AfterSaleApi implements Routes.Module {

    /** Uploaded photos by file name (served at GET /upload/NAME). */
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, final Store store) {
        // getAfterSaleRecodeList(pageSize, page) → {list:[ResAfterSaleListItemModel]}
        routes.post("auth/api/order/afterSale/pageList", req -> {
            Store.User u = req.user();
            OrderFlow.update(store, u);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.list(OrderFlow.AFTER_SALES)) {
                JsonObject a = e.getAsJsonObject();
                if (!u.customerNo().equals(ApiRequest.text(a.get("customerNo")))) {
                    continue;
                }
                JsonObject line = lineOf(store, a);
                JsonObject r = new JsonObject();
                r.addProperty("orderItemNo", ApiRequest.text(a.get("orderItemNo")));
                r.addProperty("name", line == null ? "" : ApiRequest.text(line.get("shelfName")));
                r.addProperty("skuProperty", line == null ? "" : ApiRequest.text(line.get("skuProperty")));
                r.addProperty("image", line == null ? "" : ApiRequest.text(line.get("productImg")));
                r.addProperty("quantity", line == null ? "" : ApiRequest.text(line.get("quantity")));
                String type = ApiRequest.text(a.get("type"));
                r.addProperty("type", type);
                r.addProperty("typeRemark", typeText(type) + "：" + statusText(ApiRequest.text(a.get("status"))));
                rows.add(0, r);
            }
            return Paging.page(rows, req);
        });
        // getAfterSaleDetailInfo(orderItemNo, type, signer): signer "details" → the application;
        // signer "" → what the line allows before applying (refuseMoney / refuseIntegral = the most)
        routes.post("auth/api/order/afterSale/apiAfterSaleDetails", req -> {
            Store.User u = req.user();
            OrderFlow.update(store, u);
            String id = req.required("orderItemNo", "订单号不能为空");
            if ("details".equals(req.str("signer"))) {
                JsonObject a = latest(store, find(store, u, id));
                if (a == null) {
                    throw ApiError.fail("售后申请不存在");
                }
                return detail(store, a);
            }
            JsonObject line = applicable(store, u, id);
            JsonObject r = lineInfo(line);
            r.addProperty("refuseMoney", Orders.money(maxMoney(line)));
            r.addProperty("refuseIntegral", maxPoints(line).stripTrailingZeros().toPlainString());
            r.addProperty("refuseAccount", "账户余额");
            r.addProperty("status", "");
            return r;
        });
        // getAfterSaleCancelList(type) → [reason]
        routes.post("api/content/configuration/reason", req -> {
            String type = req.str("type").trim();
            JsonObject all = store.config("orders").getAsJsonObject("afterSaleReasons");
            JsonElement reasons = all == null ? null : all.get(type);
            if (reasons == null || !reasons.isJsonArray()) {
                throw ApiError.fail("售后类型有误");
            }
            return reasons;
        });
        // uploadImages(parts "files"|"file") → the photos' addresses, comma-joined
        routes.post("api/gateway/uploadImages", req -> {
            List<String> urls = new ArrayList<>();
            for (ApiRequest.FilePart f : req.files) {
                if (!"files".equals(f.name) && !"file".equals(f.name)) {
                    continue;
                }
                if (f.bytes.length == 0) {
                    throw ApiError.fail("图片为空");
                }
                String lower = f.fileName == null ? "" : f.fileName.toLowerCase();
                String ext = lower.endsWith(".png") ? ".png" : lower.endsWith(".gif") ? ".gif" : ".jpg";
                String name = "as" + store.nextId() + ext;
                UPLOADS.put(name, f.bytes);
                urls.add(store.img("upload/" + name));
            }
            if (urls.isEmpty()) {
                throw ApiError.fail("请选择图片");
            }
            return new JsonPrimitive(String.join(",", urls));
        });
        // submitAfterSaleInfo(orderItemNo, type, returnReasons, refuseMoney, refuseIntegral,
        // problemDescription, photo)
        routes.post("auth/api/order/afterSale/submitApplication", req -> {
            Store.User u = req.user();
            OrderFlow.update(store, u);
            JsonObject line = applicable(store, u, req.required("orderItemNo", "订单号不能为空"));
            String type = req.str("type").trim();
            if (!"refund".equals(type) && !"exchange".equals(type)) {
                throw ApiError.fail("售后类型有误");
            }
            String reason = req.required("returnReasons", "请选择售后原因").trim();
            BigDecimal money = BigDecimal.ZERO;
            BigDecimal points = BigDecimal.ZERO;
            if ("refund".equals(type)) {
                money = number(req.str("refuseMoney"));
                points = number(req.str("refuseIntegral"));
                if (money.signum() < 0 || points.signum() < 0 || money.signum() + points.signum() == 0) {
                    throw ApiError.fail("请输入退款金额");
                }
                if (money.compareTo(maxMoney(line)) > 0) {
                    throw ApiError.fail("退款金额不能超过￥" + Orders.money(maxMoney(line)));
                }
                if (points.compareTo(maxPoints(line)) > 0) {
                    throw ApiError.fail("退款积分不能超过" + maxPoints(line).stripTrailingZeros().toPlainString() + "积分");
                }
            }
            JsonObject a = new JsonObject();
            String itemNo = ApiRequest.text(line.get("orderItemNo"));
            a.addProperty("orderItemNo", itemNo);
            a.addProperty("orderNo", itemNo.substring(0, itemNo.lastIndexOf('-')));
            a.addProperty("customerNo", u.customerNo());
            a.addProperty("type", type);
            a.addProperty("status", OrderFlow.AS_WAITING);
            a.addProperty("returnReasons", reason);
            a.addProperty("refuseMoney", Orders.money(money));
            a.addProperty("refuseIntegral", points.stripTrailingZeros().toPlainString());
            a.addProperty("problemDescription", req.str("problemDescription").trim());
            a.addProperty("photo", req.str("photo").trim());
            a.addProperty("applicationTime", OrderFlow.time());
            a.addProperty("appliedAt", OrderFlow.now());
            store.list(OrderFlow.AFTER_SALES).add(a);
            return null;
        });
        // cancelAfterSaleApply(orderItemNo): while the application waits for review
        routes.post("auth/api/order/afterSale/cancelApplication", req -> {
            Store.User u = req.user();
            OrderFlow.update(store, u);
            JsonObject a = latest(store, find(store, u, req.required("orderItemNo", "订单号不能为空")));
            if (a == null) {
                throw ApiError.fail("售后申请不存在");
            }
            if (!OrderFlow.AS_WAITING.equals(ApiRequest.text(a.get("status")))) {
                throw ApiError.fail("售后申请" + statusText(ApiRequest.text(a.get("status"))) + "，不能撤销");
            }
            a.addProperty("status", OrderFlow.AS_REVOKED);
            a.addProperty("revokedTime", OrderFlow.time());
            return null;
        });
        // submitDeliverForAfterSale(orderItemNo, sendLogisticsNo, sendLogisticsName): the return
        // shipment of an approved application
        routes.post("auth/api/order/afterSale/shipping", req -> {
            Store.User u = req.user();
            OrderFlow.update(store, u);
            JsonObject a = latest(store, find(store, u, req.required("orderItemNo", "订单号不能为空")));
            if (a == null) {
                throw ApiError.fail("售后申请不存在");
            }
            String no = req.required("sendLogisticsNo", "快递单号不能为空").trim();
            String name = req.required("sendLogisticsName", "快递公司不能为空").trim();
            if (!OrderFlow.AS_SUCCESS.equals(ApiRequest.text(a.get("status")))) {
                throw ApiError.fail("售后申请" + statusText(ApiRequest.text(a.get("status"))) + "，不能填写退货物流");
            }
            a.addProperty("sendLogisticsNo", no);
            a.addProperty("sendLogisticsName", name);
            a.addProperty("status", OrderFlow.AS_DOING);
            a.addProperty("doingTime", OrderFlow.time());
            a.addProperty("doingAt", OrderFlow.now());
            return null;
        });
    }

    static String typeText(String type) {
        return "refund".equals(type) ? "退货退款" : "换货";
    }

    static String statusText(String status) {
        switch (status) {
            case OrderFlow.AS_WAITING:
                return "审核中";
            case OrderFlow.AS_REVOKED:
                return "已撤销";
            case OrderFlow.AS_SUCCESS:
                return "审核通过，待寄回";
            case OrderFlow.AS_DOING:
                return "处理中";
            case OrderFlow.AS_REFUNDED:
                return "已退款";
            case OrderFlow.AS_REISSUED:
                return "已补发";
            default:
                return status;
        }
    }

    /** An application still being handled (an order under it may not be deleted). */
    static boolean active(JsonObject a) {
        String s = ApiRequest.text(a.get("status"));
        return OrderFlow.AS_WAITING.equals(s) || OrderFlow.AS_SUCCESS.equals(s) || OrderFlow.AS_DOING.equals(s);
    }

    static JsonObject firstLine(JsonObject order) {
        return order.getAsJsonArray("items").get(0).getAsJsonObject();
    }

    /** The user's order line named by its orderItemNo or its order's number (the first line). */
    private static JsonObject find(Store store, Store.User u, String id) {
        for (JsonObject o : Orders.of(store, u)) {
            if (id.equals(ApiRequest.text(o.get("orderNo")))) {
                return firstLine(o);
            }
            for (JsonElement e : o.getAsJsonArray("items")) {
                if (id.equals(ApiRequest.text(e.getAsJsonObject().get("orderItemNo")))) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw ApiError.fail("订单不存在");
    }

    private static JsonObject orderOf(Store store, Store.User u, JsonObject line) {
        for (JsonObject o : Orders.of(store, u)) {
            for (JsonElement e : o.getAsJsonArray("items")) {
                if (e == line) {
                    return o;
                }
            }
        }
        throw ApiError.fail("订单不存在");
    }

    /** The line, when its order allows an application now. */
    private static JsonObject applicable(Store store, Store.User u, String id) {
        JsonObject line = find(store, u, id);
        String status = MyOrderApi.status(orderOf(store, u, line));
        if (!Orders.DELIVERYED.equals(status) && !Orders.COMPLETED.equals(status)) {
            throw ApiError.fail("订单" + Orders.statusText(status) + "，不能申请售后");
        }
        JsonObject a = latest(store, line);
        if (a != null && !OrderFlow.AS_REVOKED.equals(ApiRequest.text(a.get("status")))) {
            throw ApiError.fail("该商品已申请过售后");
        }
        return line;
    }

    /** The newest application of the line, or null. */
    static JsonObject latest(Store store, JsonObject line) {
        String itemNo = ApiRequest.text(line.get("orderItemNo"));
        JsonObject out = null;
        for (JsonElement e : store.list(OrderFlow.AFTER_SALES)) {
            if (itemNo.equals(ApiRequest.text(e.getAsJsonObject().get("orderItemNo")))) {
                out = e.getAsJsonObject();
            }
        }
        return out;
    }

    static List<JsonObject> ofOrder(Store store, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        String orderNo = ApiRequest.text(order.get("orderNo"));
        for (JsonElement e : store.list(OrderFlow.AFTER_SALES)) {
            if (orderNo.equals(ApiRequest.text(e.getAsJsonObject().get("orderNo")))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject lineOf(Store store, JsonObject a) {
        String itemNo = ApiRequest.text(a.get("orderItemNo"));
        for (JsonElement o : store.list(Orders.LIST)) {
            for (JsonElement e : o.getAsJsonObject().getAsJsonArray("items")) {
                if (itemNo.equals(ApiRequest.text(e.getAsJsonObject().get("orderItemNo")))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean money(JsonObject line) {
        return "send_integral".equals(ApiRequest.text(line.get("shelfType")));
    }

    private static BigDecimal lineTotal(JsonObject line) {
        return new BigDecimal(ApiRequest.text(line.get("price"))).multiply(BigDecimal.valueOf(line.get("quantity").getAsInt()));
    }

    private static BigDecimal maxMoney(JsonObject line) {
        return money(line) ? lineTotal(line) : BigDecimal.ZERO;
    }

    private static BigDecimal maxPoints(JsonObject line) {
        return money(line) ? BigDecimal.ZERO : lineTotal(line);
    }

    private static BigDecimal number(String s) {
        try {
            return s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail("金额格式有误");
        }
    }

    private static JsonObject lineInfo(JsonObject line) {
        JsonObject r = new JsonObject();
        r.addProperty("orderItemNo", ApiRequest.text(line.get("orderItemNo")));
        r.addProperty("name", ApiRequest.text(line.get("shelfName")));
        r.addProperty("skuproperty", ApiRequest.text(line.get("skuProperty")));
        r.addProperty("image", ApiRequest.text(line.get("productImg")));
        r.addProperty("amount", ApiRequest.text(line.get("price")));
        r.addProperty("quantity", ApiRequest.text(line.get("quantity")));
        r.addProperty("shelfType", ApiRequest.text(line.get("shelfType")));
        r.addProperty("sendIntegral", ApiRequest.text(line.get("sendIntegral")));
        return r;
    }

    private static JsonObject detail(Store store, JsonObject a) {
        JsonObject line = lineOf(store, a);
        JsonObject r = line == null ? new JsonObject() : lineInfo(line);
        String status = ApiRequest.text(a.get("status"));
        for (String k : new String[]{"orderItemNo", "refuseMoney", "refuseIntegral", "applicationTime", "successTime",
                "revokedTime", "doingTime", "finishTime"}) {
            r.addProperty(k, ApiRequest.text(a.get(k)));
        }
        r.addProperty("status", status);
        r.addProperty("statusRemark", typeText(ApiRequest.text(a.get("type"))) + "：" + statusText(status));
        String msg = "原因：" + ApiRequest.text(a.get("returnReasons"));
        if (!ApiRequest.text(a.get("sendLogisticsNo")).isEmpty()) {
            msg += "\n退货物流：" + ApiRequest.text(a.get("sendLogisticsName")) + " " + ApiRequest.text(a.get("sendLogisticsNo"));
        }
        r.addProperty("msg", msg);
        r.addProperty("refuseAccount", "账户余额");
        r.addProperty("refuseAccountRemark", "退回账户余额");
        return r;
    }

    /** GET /upload/NAME: an uploaded photo, or null. */
    static byte[] uploaded(String name) {
        return UPLOADS.get(name);
    }
}
