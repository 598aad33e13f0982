package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * IShopCartApi of the app, the cart part: the lines of the user's cart ({@link Cart}) listed as
 * valid ("shelf") or invalid ("unshelf"), a line's SKU and quantity changed, lines deleted, the
 * chosen items checked before an order, and items moved to the collection.
 *
 * <p>The collection is the store's list "collects": {"id","customerNo","shelfId","createTime"},
 * one record per collected shelf entry ({@link #collect}).
 */
final class CartApi implements Routes.Module {

    static final String COLLECTS = "collects";

    @Override
    public void register(Routes routes, final Store store) {
        // getProductList(status) → [ResProductModel]: "shelf" the valid lines, "unshelf" the lines
        // whose product is off the shelf (or whose SKU is gone)
        routes.post("auth/api/order/cart/list", req -> {
            Store.User u = req.user();
            String status = req.str("status").trim();
            boolean wantValid = !"unshelf".equals(status);
            JsonArray out = new JsonArray();
            for (JsonObject line : Cart.lines(store, u)) {
                if ((Cart.validProduct(store, line) != null) == wantValid) {
                    out.add(Cart.row(store, line));
                }
            }
            return out;
        });
        // updateShopCartItem(id, skuId, quantity) → Empty; a line that comes to the SKU of another
        // line of the cart takes that line's quantity in
        routes.post("auth/api/order/cart/update", req -> {
            Store.User u = req.user();
            JsonObject line = Cart.line(store, u, req.required("id", "购物车商品不存在"));
            if (line == null) {
                throw ApiError.fail("购物车商品不存在");
            }
            JsonObject p = Cart.validProduct(store, line);
            if (p == null) {
                throw ApiError.fail("商品已下架");
            }
            String skuId = req.required("skuId", "商品规格有误！请重新选择");
            JsonObject sku = Catalog.sku(p, skuId);
            if (sku == null) {
                throw ApiError.fail("商品规格有误！请重新选择");
            }
            int n = Cart.quantity(p, req.str("quantity"));
            JsonObject same = null;
            for (JsonObject other : Cart.lines(store, u)) {
                if (other != line && ApiRequest.text(other.get("shelfId")).equals(ApiRequest.text(line.get("shelfId")))
                        && skuId.equals(ApiRequest.text(other.get("skuId")))) {
                    same = other;
                }
            }
            if (same != null) {
                n += same.get("quantity").getAsInt();
            }
            Cart.checkStock(sku, n);
            if (!skuId.equals(ApiRequest.text(line.get("skuId")))) {
                line.addProperty("addPrice", ApiRequest.text(sku.get("price")));
            }
            line.addProperty("skuId", skuId);
            line.addProperty("quantity", n);
            if (same != null) {
                store.list(Cart.LIST).remove(same);
            }
            return null;
        });
        // removeProduct(ids "12,34") → Empty
        routes.post("auth/api/order/cart/delete", req -> {
            List<String> ids = Cart.ids(req.str("ids"));
            if (ids.isEmpty()) {
                throw ApiError.fail("商品不能为空！");
            }
            if (Cart.remove(store, req.user(), ids) == 0) {
                throw ApiError.fail("购物车商品不存在");
            }
            return null;
        });
        // submitOrderOne(productList [{shelfId,skuId,num}]) → [ResProductModel]: the items that
        // cannot be ordered, each with its "notice"; an empty array when all can
        routes.post("auth/api/order/cart/cartValidate", req -> {
            req.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : items(req)) {
                JsonObject item = e.getAsJsonObject();
                String notice = OrderApi.problem(store, item);
                if (notice != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("shelfId", ApiRequest.text(item.get("shelfId")));
                    o.addProperty("skuId", ApiRequest.text(item.get("skuId")));
                    o.addProperty("quantity", ApiRequest.text(item.get("num")));
                    o.addProperty("notice", notice);
                    out.add(o);
                }
            }
            return out;
        });
        // collectProduct(shelfIds ["1785000000000001001",...], orderCartIds "12,34" or absent) → Empty: the shelf
        // entries join the collection; cart lines named in orderCartIds leave the cart
        routes.post("auth/api/product/collect/save", req -> {
            Store.User u = req.user();
            List<String> shelfIds = Cart.ids(req.array("shelfIds"));
            if (shelfIds.isEmpty()) {
                throw ApiError.fail("商品不能为空！");
            }
            for (String shelfId : shelfIds) {
                if (Catalog.product(store, shelfId) == null) {
                    throw ApiError.fail("商品不存在");
                }
            }
            for (String shelfId : shelfIds) {
                collect(store, u, shelfId);
            }
            List<String> cartIds = Cart.ids(req.str("orderCartIds"));
            if (!cartIds.isEmpty()) {
                Cart.remove(store, u, cartIds);
            }
            return null;
        });
    }

    /** productList as sent: a JSON array of {shelfId, skuId, num}; refused when empty. */
    static JsonArray items(ApiRequest req) {
        JsonArray items = req.array("productList");
        if (items.size() == 0) {
            throw ApiError.fail("商品为空！");
        }
        for (JsonElement e : items) {
            if (!e.isJsonObject()) {
                throw ApiError.fail("参数格式错误：productList");
            }
        }
        return items;
    }

    /** The user's collect record of the shelf entry, made when it is not there yet. */
    static JsonObject collect(Store store, Store.User u, String shelfId) {
        for (JsonElement e : store.list(COLLECTS)) {
            JsonObject c = e.getAsJsonObject();
            if (u.customerNo().equals(ApiRequest.text(c.get("customerNo"))) && shelfId.equals(ApiRequest.text(c.get("shelfId")))) {
                return c;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId());
        c.addProperty("customerNo", u.customerNo());
        c.addProperty("shelfId", shelfId);
        c.addProperty("createTime", OrderFlow.time());
        store.list(COLLECTS).add(c);
        return c;
    }
}
