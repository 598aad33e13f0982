package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * My orders: IUserApi getOrderList and the IShopCartApi calls on an order once made (detail,
 * cancel reasons, cancel, delivery address, confirm receipt, delete), over the records of
 * {@link Orders}.
 *
 * <p>This app has no seller side: a paid order is delivered by the server itself after the time in
 * seed.json's config "orders" ("deliverSeconds"), and an unpaid one is cancelled after
 * "payMinutes" (see {@link OrderFlow}).
 *
 * <p>The moves each state allows: 待付款 (wait) → cancel, pay, change address; 待发货 (undelivery) →
 * cancel (money and points go back), change address; 待收货 (deliveryed) → confirm receipt,
 * after-sale; 已完成 (completed) → after-sale, delete; 已取消 (cancel) → delete. Anything else is
 * refused with a message.
 */
final class MyOrderApi implements Routes.Module {

    @Override
    public void register(Routes routes, final Store store) {
        OrderFlow.attach(store);
        // getOrderList(pageSize, page, status) → {list:[ResOrderListItemModel]}
        routes.post("auth/api/order/my/pageList", req -> {
            Store.User u = req.user();
            OrderFlow.update(store, u);
            String status = req.str("status").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : Orders.of(store, u)) {
                if (status.isEmpty() || "all".equals(status) || status.equals(ApiRequest.text(o.get("status")))) {
                    rows.add(listRow(o));
                }
            }
            return Paging.page(rows, req);
        });
        // getOrderDetailInfo(orderNo) → ResOrderDetailModel
        routes.post("auth/api/order/my/orderDetails", req -> {
            Store.User u = req.user();
            OrderFlow.update(store, u);
            return detail(store, u, Orders.mine(store, u, req.required("orderNo", "订单号不能为空")));
        });
        // getOrderCancelList() → [reason]
        routes.post("api/order/cancelReason", req -> {
            JsonElement reasons = store.config("orders").get("cancelReasons");
            return reasons != null && reasons.isJsonArray() ? reasons : new JsonArray();
        });
        // cancelOrder(orderNo, reason): unpaid or paid and not yet delivered
        routes.post("auth/api/order/cancel", req -> {
            Store.User u = req.user();
            OrderFlow.update(store, u);
            JsonObject o = Orders.mine(store, u, req.required("orderNo", "订单号不能为空"));
            String reason = req.required("reason", "请选择取消原因");
            String status = status(o);
            if (!Orders.WAIT.equals(status) && !Orders.UNDELIVERY.equals(status)) {
                throw ApiError.fail(Orders.CANCEL.equals(status) ? "订单已取消" : "订单已发货，不能取消");
            }
            OrderFlow.cancel(store, u, o, reason);
            return null;
        });
        // changeOrderDetailAddr(orderNo, province, city, area, receivingAddress, receivingName,
        // receivingMobile): until the order is delivered
        routes.post("auth/api/order/my/modifyAddress", req -> {
            Store.User u = req.user();
            OrderFlow.update(store, u);
            JsonObject o = Orders.mine(store, u, req.required("orderNo", "订单号不能为空"));
            if (!canEditAddress(o)) {
                throw ApiError.fail(Orders.CANCEL.equals(status(o)) ? "订单已取消，不能修改收货地址" : "订单已发货，不能修改收货地址");
            }
            JsonObject address = new JsonObject();
            address.addProperty("receivingName", req.required("receivingName", "收货人不能为空").trim());
            address.addProperty("receivingMobile", req.required("receivingMobile", "手机号不能为空").trim());
            address.addProperty("province", req.required("province", "请选择省市区").trim());
            address.addProperty("city", req.str("city").trim());
            address.addProperty("area", req.str("area").trim());
            address.addProperty("receivingAddress", req.required("receivingAddress", "详细地址不能为空").trim());
            o.add("address", address);
            return null;
        });
        // receiverConfirm(orderNo): a delivered order is completed
        routes.post("auth/api/order/confirmDelivery", req -> {
            Store.User u = req.user();
            OrderFlow.update(store, u);
            JsonObject o = Orders.mine(store, u, req.required("orderNo", "订单号不能为空"));
            if (!Orders.DELIVERYED.equals(status(o))) {
                throw ApiError.fail("订单" + Orders.statusText(status(o)) + "，不能确认收货");
            }
            o.addProperty("status", Orders.COMPLETED);
            o.addProperty("completedTime", OrderFlow.time());
            return null;
        });
        // removeOrder(orderNo): a completed or cancelled order leaves the list
        routes.post("auth/api/order/delete", req -> {
            Store.User u = req.user();
            OrderFlow.update(store, u);
            JsonObject o = Orders.mine(store, u, req.required("orderNo", "订单号不能为空"));
            String status = status(o);
            if (!Orders.COMPLETED.equals(status) && !Orders.CANCEL.equals(status)) {
                throw ApiError.fail("只能删除已完成或已取消的订单");
            }
            for (JsonObject a : AfterSaleApi.ofOrder(store, o)) {
                if (AfterSaleApi.active(a)) {
                    throw ApiError.fail("订单售后处理中，不能删除");
                }
            }
            for (Iterator<JsonElement> it = store.list(Orders.LIST).iterator(); it.hasNext(); ) {
                if (it.next() == o) {
                    it.remove();
                }
            }
            return null;
        });
    }

    static String status(JsonObject o) {
        return ApiRequest.text(o.get("status"));
    }

    private static boolean canEditAddress(JsonObject o) {
        return Orders.WAIT.equals(status(o)) || Orders.UNDELIVERY.equals(status(o));
    }

    private static int count(JsonObject o) {
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            n += e.getAsJsonObject().get("quantity").getAsInt();
        }
        return n;
    }

    private static JsonObject listRow(JsonObject o) {
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", ApiRequest.text(o.get("orderNo")));
        r.addProperty("createTime", ApiRequest.text(o.get("createTime")));
        r.addProperty("status", status(o));
        r.addProperty("statusText", Orders.statusText(status(o)));
        r.addProperty("payAmount", ApiRequest.text(o.get("payAmount")));
        r.addProperty("productCount", String.valueOf(count(o)));
        r.addProperty("type", -1);
        // the row shows entry 0 as its points line and entry 1 as its money line
        JsonArray pay = new JsonArray();
        pay.add(kv("key", "积分：", Orders.amount(o, "integralAmount").stripTrailingZeros().toPlainString()));
        pay.add(kv("key", "实付：￥", ApiRequest.text(o.get("payAmount"))));
        r.add("payList", pay);
        r.add("productList", Orders.productRows(o));
        return r;
    }

    private static JsonObject kv(String keyName, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(keyName, key);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject detail(Store store, Store.User u, JsonObject o) {
        String status = status(o);
        JsonObject r = new JsonObject();
        for (String k : new String[]{"orderNo", "customerNo", "createTime", "payTime", "payWay", "payWayText", "remark",
                "freightAmount", "payAmount", "deliveryCompany", "deliveryNo", "cancelReason", "cancelTime", "completedTime"}) {
            r.addProperty(k, ApiRequest.text(o.get(k)));
        }
        r.addProperty("totalAmount", ApiRequest.text(o.get("payAmount")));
        r.addProperty("status", status);
        r.addProperty("statusText", Orders.statusText(status));
        BigDecimal send = Orders.amount(o, "sendIntegral");
        r.addProperty("sendIntegral", send.signum() > 0 ? send.toPlainString() : "");
        JsonObject addr = o.getAsJsonObject("address");
        r.addProperty("receiverName", ApiRequest.text(addr.get("receivingName")));
        r.addProperty("receiverPhone", ApiRequest.text(addr.get("receivingMobile")));
        r.addProperty("detailsAddress", ApiRequest.text(addr.get("province")) + ApiRequest.text(addr.get("city"))
                + ApiRequest.text(addr.get("area")) + ApiRequest.text(addr.get("receivingAddress")));
        r.addProperty("canEditAdd", canEditAddress(o));
        long left = Orders.WAIT.equals(status)
                ? o.get("createdAt").getAsLong() + OrderFlow.payMs(store) - OrderFlow.now() : 0;
        r.addProperty("autoCancelTime", Math.max(left, 1000));
        r.addProperty("refundStatus", "");
        r.addProperty("refundStatusText", "");
        JsonArray pay = new JsonArray();
        BigDecimal cash = Orders.amount(o, "cashAmount");
        BigDecimal points = Orders.amount(o, "integralAmount");
        if (cash.signum() > 0 || points.signum() == 0) {
            pay.add(kv("name", "商品金额", "￥" + Orders.money(cash)));
        }
        if (points.signum() > 0) {
            pay.add(kv("name", "商品积分", points.stripTrailingZeros().toPlainString() + "积分"));
        }
        pay.add(kv("name", "实付金额", "￥" + ApiRequest.text(o.get("payAmount"))));
        r.add("payList", pay);
        r.add("productList", Orders.productRows(o));
        // after-sale of the first line (the one the detail screen sends on)
        String asStatus = "";
        String asRemark = "";
        if (Orders.DELIVERYED.equals(status) || Orders.COMPLETED.equals(status)) {
            JsonObject a = AfterSaleApi.latest(store, AfterSaleApi.firstLine(o));
            if (a == null || OrderFlow.AS_REVOKED.equals(ApiRequest.text(a.get("status")))) {
                asStatus = "init";
                asRemark = "申请售后";
            } else {
                asStatus = ApiRequest.text(a.get("status"));
                asRemark = AfterSaleApi.statusText(asStatus);
            }
        }
        r.addProperty("afterSaleOrderStatus", asStatus);
        r.addProperty("afterSaleOrderStatusRemark", asRemark);
        r.addProperty("whetherToOpenAfterSaleOrder", "init".equals(asStatus));
        return r;
    }
}
