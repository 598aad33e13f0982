package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * IShopCartApi of the app, the order part: the order-confirm summary, submitting an order
 * ({@link Orders}), the pay channels, paying and the balance payment with the fund password.
 *
 * <p>Money: goods on a "send_integral" shelf are priced in money, the others in points (积分). An
 * order's cash (money goods plus freight) is its "payAmount", paid from the account balance
 * (moneyBalance) or by WeChat; its points come from the mall points balance (mallAccountBalance).
 * Submitting refuses with -902 when the points balance cannot cover the points; the balance
 * payment refuses with -902 when either balance is too low, and with -206 when the user has no
 * fund password. A paid order is refused again with -906.
 *
 * <p>WeChat pay (channel "wx001") is a billing service that is not rebuilt: the pay call answers
 * the prepay data the app hands to the WeChat SDK and the order stays unpaid; a client's own
 * report of a WeChat success (changeStatus "SUCCESS") is refused, as no payment can be confirmed.
 */
final class OrderApi implements Routes.Module {

    static final String CHANNEL_BALANCE = "balance";
    static final String CHANNEL_WECHAT = "wx001";

    @Override
    public void register(Routes routes, final Store store) {
        // getOrderSubmitInfo(productList) → ResOrderSubmitInfoModel: the default address, the
        // freight and the price lines of the chosen items
        routes.post("auth/api/order/payInfo", req -> {
            Store.User u = req.user();
            Totals t = totals(store, CartApi.items(req));
            JsonObject out = new JsonObject();
            out.addProperty("mallBalance", Orders.money(u.decimal("mallAccountBalance")));
            JsonObject addr = AddressApi.defaultOf(store, u);
            out.addProperty("addressId", addr == null ? "" : ApiRequest.text(addr.get("id")));
            out.addProperty("receivingName", addr == null ? "" : ApiRequest.text(addr.get("receivingName")));
            out.addProperty("receivingMobile", addr == null ? "" : ApiRequest.text(addr.get("receivingMobile")));
            out.addProperty("detailsAddress", addr == null ? "" : AddressApi.details(addr));
            out.addProperty("freightAmount", Orders.money(t.freight));
            out.add("payList", t.payList(u));
            return out;
        });
        // submitOrderTwo(addressId, remark, productList, cardIds) → ResOrderSubmitCompletedModel
        // {orderNo, payAmount, notice}; the items leave the stock and the cart lines of cardIds
        // leave the cart
        routes.post("auth/api/order/submit", req -> {
            Store.User u = req.user();
            JsonArray items = CartApi.items(req);
            String addressId = req.required("addressId", "请选择收货地址！");
            JsonObject addr = AddressApi.find(store, u, addressId);
            if (addr == null) {
                throw ApiError.fail("收货地址不存在，请重新选择");
            }
            for (JsonElement e : items) {
                String notice = problem(store, e.getAsJsonObject());
                if (notice != null) {
                    throw ApiError.fail(notice);
                }
            }
            Totals t = totals(store, items);
            if (u.decimal("mallAccountBalance").compareTo(t.integral) < 0) {
                throw new ApiError(ApiError.BALANCE_INSUFFICIENT, "积分余额不足");
            }
            JsonObject order = new JsonObject();
            order.addProperty("remark", req.str("remark").trim());
            JsonObject address = new JsonObject();
            for (String k : new String[]{"receivingName", "receivingMobile", "province", "city", "area", "receivingAddress"}) {
                address.addProperty(k, ApiRequest.text(addr.get(k)));
            }
            order.add("address", address);
            order.add("items", t.lines);
            order.addProperty("cashAmount", Orders.money(t.cash));
            order.addProperty("integralAmount", Orders.money(t.integral));
            order.addProperty("freightAmount", Orders.money(t.freight));
            order.addProperty("payAmount", Orders.money(t.payAmount()));
            order.addProperty("sendIntegral", t.sendIntegral.toPlainString());
            Orders.add(store, u, order);
            // the goods are held for the order
            for (JsonElement e : t.lines) {
                JsonObject line = e.getAsJsonObject();
                JsonObject sku = Catalog.sku(Catalog.product(store, ApiRequest.text(line.get("shelfId"))), ApiRequest.text(line.get("skuId")));
                sku.addProperty("stock", sku.get("stock").getAsInt() - line.get("quantity").getAsInt());
            }
            Cart.remove(store, u, Cart.ids(req.str("cardIds")));
            JsonObject out = new JsonObject();
            out.addProperty("orderNo", ApiRequest.text(order.get("orderNo")));
            out.addProperty("payAmount", t.payAmount().floatValue());
            out.addProperty("notice", "订单提交成功，请在30分钟内完成支付");
            return out;
        });
        // getPayChannelList(orderNo) → [ResPaymentModel]
        routes.post("auth/api/order/payChannelList", req -> {
            Orders.mine(store, req.user(), req.required("orderNo", "订单号不能为空"));
            JsonArray out = new JsonArray();
            out.add(channel(store, CHANNEL_BALANCE, "余额支付", "img/orange.png", true));
            out.add(channel(store, CHANNEL_WECHAT, "微信支付", "img/green.png", false));
            return out;
        });
        // pay(orderNo, channelId) → PaySuccessInfoModel {orderNo, wxPayVo}. The balance channel
        // asks for the fund password (-207; -206 without one); WeChat answers its prepay data.
        routes.post("auth/api/order/pay", req -> {
            Store.User u = req.user();
            JsonObject order = payable(store, u, req.required("orderNo", "订单号不能为空"));
            String channelId = req.str("channelId").trim();
            if (CHANNEL_BALANCE.equals(channelId)) {
                if (u.get("fundPassword").isEmpty()) {
                    throw new ApiError(ApiError.FUND_PWD_NOT_SET, "请先设置资金密码");
                }
                throw new ApiError(ApiError.NEED_FUND_PWD, "请输入资金密码");
            }
            if (CHANNEL_WECHAT.equals(channelId)) {
                String nonce = UUID.randomUUID().toString().replace("-", "");
                JsonObject wx = new JsonObject();
                wx.addProperty("appId", "wx0000000000000000");
                wx.addProperty("partnerid", "1900000000");
                wx.addProperty("dataPackage", "wx" + nonce.substring(0, 24));
                wx.addProperty("nonceStr", nonce);
                wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.addProperty("paySign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                wx.addProperty("signType", "HMAC-SHA256");
                JsonObject out = new JsonObject();
                out.addProperty("orderNo", ApiRequest.text(order.get("orderNo")));
                out.add("wxPayVo", wx);
                return out;
            }
            throw ApiError.fail("请选择支付方式");
        });
        // payByOwnerChannels(orderNo, password) → Empty: the fund password is checked, the balances
        // go down and the order is paid
        routes.post("auth/api/order/balancePay", req -> {
            Store.User u = req.user();
            JsonObject order = payable(store, u, req.required("orderNo", "订单号不能为空"));
            if (u.get("fundPassword").isEmpty()) {
                throw new ApiError(ApiError.FUND_PWD_NOT_SET, "请先设置资金密码");
            }
            if (!u.get("fundPassword").equals(req.str("password").trim())) {
                throw ApiError.fail("资金密码错误");
            }
            BigDecimal cash = Orders.amount(order, "payAmount");
            BigDecimal points = Orders.amount(order, "integralAmount");
            if (u.decimal("moneyBalance").compareTo(cash) < 0) {
                throw new ApiError(ApiError.BALANCE_INSUFFICIENT, "余额不足");
            }
            if (u.decimal("mallAccountBalance").compareTo(points) < 0) {
                throw new ApiError(ApiError.BALANCE_INSUFFICIENT, "积分余额不足");
            }
            u.setDecimal("moneyBalance", u.decimal("moneyBalance").subtract(cash));
            u.setDecimal("mallAccountBalance", u.decimal("mallAccountBalance").subtract(points));
            order.addProperty("status", Orders.UNDELIVERY);
            order.addProperty("payTime", OrderFlow.time());
            order.addProperty("payWay", CHANNEL_BALANCE);
            order.addProperty("payWayText", "余额支付");
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = Catalog.product(store, ApiRequest.text(item.get("shelfId")));
                if (p != null) {
                    long sold = parseLong(ApiRequest.text(p.get("sellCount")));
                    p.addProperty("sellCount", String.valueOf(sold + item.get("quantity").getAsInt()));
                }
            }
            if (cash.signum() > 0) {
                AssetsApi.row(store, u, AssetsApi.MONEY, cash.negate(), "商城购物");
            }
            return null;
        });
        // changePayStatus(orderNo, "SUCCESS"|"FAIL") → Empty: the app's report of a WeChat result
        routes.post("auth/api/order/changeStatus", req -> {
            Store.User u = req.user();
            JsonObject order = Orders.mine(store, u, req.required("orderNo", "订单号不能为空"));
            String status = req.str("status").trim();
            if ("FAIL".equals(status)) {
                return null;
            }
            if (!"SUCCESS".equals(status)) {
                throw ApiError.fail("支付状态有误");
            }
            if (!Orders.WAIT.equals(ApiRequest.text(order.get("status")))) {
                return null;
            }
            throw ApiError.fail("未查询到微信支付结果，订单未支付");
        });
    }

    /** The user's order while it waits for payment; -906 once paid, a refusal when cancelled. */
    private static JsonObject payable(Store store, Store.User u, String orderNo) {
        JsonObject order = Orders.mine(store, u, orderNo);
        String status = ApiRequest.text(order.get("status"));
        if (Orders.CANCEL.equals(status)) {
            throw ApiError.fail("订单已取消");
        }
        if (!Orders.WAIT.equals(status)) {
            throw new ApiError(ApiError.PAY_AGAIN, "订单已支付，不可重复支付！");
        }
        return order;
    }

    private static JsonObject channel(Store store, String id, String name, String img, boolean isDefault) {
        JsonObject o = new JsonObject();
        o.addProperty("channelId", id);
        o.addProperty("channelName", name);
        o.addProperty("channelImage", store.img(img));
        o.addProperty("isDefault", isDefault);
        return o;
    }

    /** Why the item {shelfId, skuId, num} cannot be ordered, or null when it can. */
    static String problem(Store store, JsonObject item) {
        JsonObject p = Catalog.product(store, ApiRequest.text(item.get("shelfId")));
        if (p == null) {
            return "商品不存在";
        }
        if (!Catalog.onShelf(p)) {
            return "商品已下架";
        }
        JsonObject sku = Catalog.sku(p, ApiRequest.text(item.get("skuId")));
        if (sku == null) {
            return "商品规格有误！请重新选择";
        }
        try {
            Cart.checkStock(sku, Cart.quantity(p, ApiRequest.text(item.get("num"))));
        } catch (ApiError e) {
            return e.getMessage();
        }
        return null;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The amounts of a list of items {shelfId, skuId, num}, and the order lines they make. */
    private static final class Totals {
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal integral = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal sendIntegral = BigDecimal.ZERO;
        final JsonArray lines = new JsonArray();

        BigDecimal payAmount() {
            return cash.add(freight);
        }

        JsonArray payList(Store.User u) {
            Map<String, String> rows = new LinkedHashMap<>();
            if (cash.signum() > 0 || integral.signum() == 0) {
                rows.put("商品金额", "￥" + Orders.money(cash));
            }
            if (integral.signum() > 0) {
                rows.put("商品积分", integral.stripTrailingZeros().toPlainString() + "积分");
                rows.put("可用积分", u.decimal("mallAccountBalance").stripTrailingZeros().toPlainString() + "积分");
            }
            if (sendIntegral.signum() > 0) {
                rows.put("赠送积分", sendIntegral.toPlainString() + "积分");
            }
            rows.put("应付现金", "￥" + Orders.money(payAmount()));
            JsonArray out = new JsonArray();
            for (Map.Entry<String, String> r : rows.entrySet()) {
                JsonObject kv = new JsonObject();
                kv.addProperty("name", r.getKey());
                kv.addProperty("value", r.getValue());
                out.add(kv);
            }
            return out;
        }
    }

    private static Totals totals(Store store, JsonArray items) {
        Totals t = new Totals();
        List<String> freightPaid = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String shelfId = ApiRequest.text(item.get("shelfId"));
            JsonObject p = Catalog.product(store, shelfId);
            JsonObject sku = p == null ? null : Catalog.sku(p, ApiRequest.text(item.get("skuId")));
            if (sku == null) {
                throw ApiError.fail(p == null ? "商品不存在" : "商品规格有误！请重新选择");
            }
            int n = Cart.quantity(p, ApiRequest.text(item.get("num")));
            BigDecimal price = new BigDecimal(ApiRequest.text(sku.get("price")));
            BigDecimal sum = price.multiply(BigDecimal.valueOf(n));
            boolean money = "send_integral".equals(ApiRequest.text(p.get("shelfType")));
            if (money) {
                t.cash = t.cash.add(sum);
                try {
                    t.sendIntegral = t.sendIntegral.add(new BigDecimal(ApiRequest.text(p.get("sendIntegral")).trim())
                            .multiply(BigDecimal.valueOf(n)));
                } catch (NumberFormatException ignored) {
                    // no points given with this product
                }
            } else {
                t.integral = t.integral.add(sum);
            }
            // freight once per shelf entry that is not sent free
            if (!"free".equals(ApiRequest.text(p.get("freightType"))) && !freightPaid.contains(shelfId)) {
                freightPaid.add(shelfId);
                String f = ApiRequest.text(p.get("freightAmount")).trim();
                t.freight = t.freight.add(f.isEmpty() ? BigDecimal.ZERO : new BigDecimal(f));
            }
            JsonObject line = new JsonObject();
            line.addProperty("shelfId", shelfId);
            line.addProperty("skuId", ApiRequest.text(sku.get("skuId")));
            line.addProperty("productId", ApiRequest.text(p.get("productId")));
            line.addProperty("shelfName", ApiRequest.text(p.get("shelfName")));
            line.addProperty("productImg", store.img(ApiRequest.text(p.get("productImg"))));
            line.addProperty("skuProperty", Catalog.skuValues(sku));
            line.addProperty("shelfType", ApiRequest.text(p.get("shelfType")));
            line.addProperty("sendIntegral", ApiRequest.text(p.get("sendIntegral")));
            line.addProperty("price", price.toPlainString());
            line.addProperty("quantity", n);
            t.lines.add(line);
        }
        return t;
    }
}
