package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The shopping carts: every user's cart lines, kept in the store's list "cart" (seeded from
 * seed.json, back to the seed on a reset). One line is
 * {"id","customerNo","shelfId","skuId","quantity","addPrice","addTime"}; addPrice is the SKU's
 * price when the line was added, so the cart can tell a price drop. Adding to the cart (mall's
 * addShopCart) goes through {@link #add}; the cart endpoints are in {@link CartApi}.
 *
 * <p>A line is valid while its product is on the shelf and its SKU still exists; otherwise the
 * cart lists it as invalid ("unshelf").
 */
final class Cart {

    static final String LIST = "cart";

    private Cart() {
    }

    /** The user's lines, newest first. */
    static List<JsonObject> lines(Store store, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(LIST)) {
            JsonObject line = e.getAsJsonObject();
            if (u.customerNo().equals(ApiRequest.text(line.get("customerNo")))) {
                out.add(0, line);
            }
        }
        return out;
    }

    /** The user's line of the id, or null. */
    static JsonObject line(Store store, Store.User u, String id) {
        for (JsonObject line : lines(store, u)) {
            if (id.equals(ApiRequest.text(line.get("id")))) {
                return line;
            }
        }
        return null;
    }

    /** The product of the line while it is on the shelf with its SKU, else null. */
    static JsonObject validProduct(Store store, JsonObject line) {
        JsonObject p = Catalog.product(store, ApiRequest.text(line.get("shelfId")));
        if (p == null || !Catalog.onShelf(p) || Catalog.sku(p, ApiRequest.text(line.get("skuId"))) == null) {
            return null;
        }
        return p;
    }

    /**
     * Puts quantity of the SKU in the user's cart: a line of the same SKU grows, else a new line
     * is made. Refuses a product off the shelf, an unknown SKU, a bad quantity and more than the
     * stock.
     */
    static JsonObject add(Store store, Store.User u, String shelfId, String skuId, String quantity) {
        JsonObject p = Catalog.product(store, shelfId);
        if (p == null) {
            throw ApiError.fail("商品不存在");
        }
        if (!Catalog.onShelf(p)) {
            throw ApiError.fail("商品已下架");
        }
        JsonObject sku = Catalog.sku(p, skuId);
        if (sku == null) {
            throw ApiError.fail("请选择商品规格");
        }
        int n = quantity(p, quantity);
        for (JsonObject line : lines(store, u)) {
            if (shelfId.equals(ApiRequest.text(line.get("shelfId"))) && skuId.equals(ApiRequest.text(line.get("skuId")))) {
                int sum = line.get("quantity").getAsInt() + n;
                checkStock(sku, sum);
                line.addProperty("quantity", sum);
                return line;
            }
        }
        checkStock(sku, n);
        JsonObject line = new JsonObject();
        line.addProperty("id", store.nextId());
        line.addProperty("customerNo", u.customerNo());
        line.addProperty("shelfId", shelfId);
        line.addProperty("skuId", skuId);
        line.addProperty("quantity", n);
        line.addProperty("addPrice", ApiRequest.text(sku.get("price")));
        line.addProperty("addTime", OrderFlow.time());
        store.list(LIST).add(line);
        return line;
    }

    /** Removes the user's lines of the ids; gives how many went. */
    static int remove(Store store, Store.User u, List<String> ids) {
        int removed = 0;
        Iterator<JsonElement> it = store.list(LIST).iterator();
        while (it.hasNext()) {
            JsonObject line = it.next().getAsJsonObject();
            if (u.customerNo().equals(ApiRequest.text(line.get("customerNo")))
                    && ids.contains(ApiRequest.text(line.get("id")))) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** A quantity of at least the product's start amount (and 1), else a refusal. */
    static int quantity(JsonObject p, String text) {
        int n;
        try {
            n = Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail("购买数量有误");
        }
        int start = 1;
        try {
            start = Math.max(1, Integer.parseInt(ApiRequest.text(p.get("startBuyNum")).trim()));
        } catch (NumberFormatException ignored) {
            // no start amount: 1
        }
        if (n < start) {
            throw ApiError.fail(start > 1 ? "起购数量为" + start + "件" : "购买数量有误");
        }
        return n;
    }

    static void checkStock(JsonObject sku, int n) {
        int stock = sku.get("stock").getAsInt();
        if (n > stock) {
            throw ApiError.fail(stock <= 0 ? "商品已售罄" : "库存不足，剩余" + stock + "件");
        }
    }

    /**
     * The line as the app's ResProductModel: "id" is the line id, the price is the SKU's price now,
     * "skuProperty" holds the SKU's spec values joined by ";" (what the app's spec picker
     * preselects from), "compareAmount" is the drop since the line was added.
     */
    static JsonObject row(Store store, JsonObject line) {
        String shelfId = ApiRequest.text(line.get("shelfId"));
        String skuId = ApiRequest.text(line.get("skuId"));
        JsonObject p = Catalog.product(store, shelfId);
        JsonObject o = p == null ? new JsonObject() : Catalog.summary(store, p);
        JsonObject sku = p == null ? null : Catalog.sku(p, skuId);
        o.addProperty("id", ApiRequest.text(line.get("id")));
        o.addProperty("shelfId", shelfId);
        o.addProperty("skuId", skuId);
        o.addProperty("quantity", ApiRequest.text(line.get("quantity")));
        o.addProperty("status", p != null && Catalog.onShelf(p) && sku != null ? "shelf" : "unshelf");
        if (sku != null) {
            BigDecimal price = new BigDecimal(ApiRequest.text(sku.get("price")));
            o.addProperty("minShelfPrice", price.toPlainString());
            o.addProperty("linePrice", ApiRequest.text(sku.get("linePrice")));
            o.addProperty("skuProperty", Catalog.skuValues(sku));
            int stock = sku.get("stock").getAsInt();
            o.addProperty("stock", String.valueOf(stock));
            o.addProperty("stockNotify", String.valueOf(stock <= notifyLevel(p)));
            String added = ApiRequest.text(line.get("addPrice"));
            BigDecimal drop = added.isEmpty() ? BigDecimal.ZERO : new BigDecimal(added).subtract(price);
            o.addProperty("compareAmount", drop.signum() > 0 ? drop.floatValue() : 0f);
        } else {
            o.addProperty("stockNotify", "false");
            o.addProperty("compareAmount", 0f);
        }
        return o;
    }

    private static int notifyLevel(JsonObject p) {
        try {
            return Integer.parseInt(ApiRequest.text(p.get("stockNotify")).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Ids sent as "12,34" (a "null" or empty entry, from a buy-now item, is left out). */
    static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        for (String s : (text == null ? "" : text).split(",")) {
            String id = s.trim();
            if (!id.isEmpty() && !"null".equals(id)) {
                out.add(id);
            }
        }
        return out;
    }

    /** A JSON array of ids sent as an array or as text ("[\"1785000000000001001\"]"). */
    static List<String> ids(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            String id = ApiRequest.text(e).trim();
            if (!id.isEmpty()) {
                out.add(id);
            }
        }
        return out;
    }
}
