package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The mall's endpoints: IMallApi of the app (search, hot words, suggestions, product detail, the
 * collect flag, a category's products, the SKUs to choose from), the category calls of IHomeApi
 * (first-level list, the children of a category, a category's products), un-collecting
 * (IUserApi.deleteCollect) and adding to the cart (IShopCartApi.addShopCart, a line of
 * {@link Cart}).
 *
 * <p>Everything is read off the seed's "categories" ({id, parentId ("0" at the top), title, img,
 * seq, showStatus}) and "products" ({@link Catalog}); only products on the shelf are listed or
 * found. A category's products are those of the category and of the categories under it. The
 * collection is the store's list "collects" ({id, customerNo, shelfId, createTime}; collecting is
 * IShopCartApi.collectProduct, in {@link CartApi}).
 */
final class MallApi implements Routes.Module {

    /** The store's list of collect records (one per user and shelf entry). */
    static final String COLLECTS = "collects";

    @Override
    public void register(Routes routes, final Store store) {
        // ---------------------------------------------------------------- IHomeApi, categories
        // getCategoryOneList() → {list:[ResCategoryItemOneModel]}: the visible top categories;
        // "end" is "1" for one without visible children (its products are listed beside it)
        routes.post("api/product/category/firstCategorys", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : children(store, "0")) {
                out.add(category(store, c));
            }
            JsonObject o = new JsonObject();
            o.add("list", out);
            return o;
        });
        // getCategoryTwoList(pageSize, page, id) → {list:[ResCategoryItemTwoModel]}, paged: the
        // visible children of the category
        routes.post("api/product/category/nextCategorys", req -> {
            String id = req.required("id", "分类ID为空");
            if (visibleCategory(store, id) == null) {
                throw ApiError.fail("分类不存在");
            }
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : children(store, id)) {
                out.add(category(store, c));
            }
            return Paging.page(out, req);
        });
        // getProductList(id, pageSize, page) of IHomeApi and IMallApi → {list:[ResProductModel]},
        // paged: the on-shelf products of the category and of those under it (all on-shelf
        // products when no id is sent)
        routes.post("api/product/category/indexCategoryProducts", req -> {
            String id = req.str("id").trim();
            if (!id.isEmpty() && visibleCategory(store, id) == null) {
                throw ApiError.fail("分类不存在");
            }
            List<String> ids = id.isEmpty() ? null : subtree(store, id);
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : store.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (Catalog.onShelf(p) && (ids == null || ids.contains(ApiRequest.text(p.get("categoryId"))))) {
                    out.add(Catalog.summary(store, p));
                }
            }
            return Paging.page(out, req);
        });

        // ---------------------------------------------------------------- IMallApi, search
        // getHotWords() → {list:[String]}: the seed's hot words
        routes.post("api/content/hotWord", req -> {
            JsonObject o = new JsonObject();
            o.add("list", store.list("hotWords").deepCopy());
            return o;
        });
        // getKeyWords(shelfName, pageSize, page) → {list:[String]}, paged: the names of the
        // on-shelf products that hold every word typed
        routes.post("api/product/productShelf/shelfNameSearch", req -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject p : search(store, words(req.str("shelfName")))) {
                out.add(p.get("shelfName"));
            }
            return Paging.page(out, req);
        });
        // getSearchResult(shelfName, pageSize, page) → {list:[ResProductModel]}, paged: the
        // on-shelf products whose names hold every word of shelfName
        routes.post("api/product/productShelf/searchProduct", req -> {
            List<String> words = words(req.str("shelfName"));
            if (words.isEmpty()) {
                throw ApiError.fail("请输入商品名称");
            }
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject p : search(store, words)) {
                out.add(Catalog.summary(store, p));
            }
            return Paging.page(out, req);
        });

        // ---------------------------------------------------------------- IMallApi, product
        // getProductDetailV2(shelfId) → ResProductDetailInfoModel {content (html),
        // baseIndexProductVo (ResProductModel), productParamVoList [{name, value}]}; a product off
        // the shelf still answers, with status "unshelf" (the screen shows it as sold out)
        routes.post("api/product/productShelf/productContentInfo", req -> {
            JsonObject p = product(store, req);
            JsonObject vo = Catalog.summary(store, p);
            // the detail screen shows this field as the freight in yuan
            String freight = ApiRequest.text(p.get("freightAmount"));
            vo.addProperty("freightType", freight.isEmpty() ? "0.00" : freight);
            JsonArray params = new JsonArray();
            JsonArray seedParams = p.getAsJsonArray("params");
            for (int i = 0; seedParams != null && i < seedParams.size(); i++) {
                JsonObject kv = seedParams.get(i).getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("name", ApiRequest.text(kv.get("name")));
                o.addProperty("value", ApiRequest.text(kv.get("value")));
                params.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("content", ApiRequest.text(p.get("content")));
            out.add("baseIndexProductVo", vo);
            out.add("productParamVoList", params);
            return out;
        });
        // getSkuInfo(shelfId) → ResProductSkuAllModel {multiSkuList [{propertyName,
        // propertyValsStr "a;b"}], baseShelfVoList [ResSkuItemModel]}. Only SKUs in stock are
        // listed, so the app's spec picker cannot reach a sold-out combination.
        routes.post("api/product/productShelf/buyProducts", req -> {
            JsonObject p = product(store, req);
            if (!Catalog.onShelf(p)) {
                throw ApiError.fail("商品已下架");
            }
            JsonArray groups = new JsonArray();
            JsonArray specs = p.getAsJsonArray("specs");
            for (int i = 0; specs != null && i < specs.size(); i++) {
                JsonObject spec = specs.get(i).getAsJsonObject();
                StringBuilder values = new StringBuilder();
                for (JsonElement v : spec.getAsJsonArray("values")) {
                    if (values.length() > 0) {
                        values.append(Catalog.DELIMITER);
                    }
                    values.append(v.getAsString());
                }
                JsonObject g = new JsonObject();
                g.addProperty("propertyName", ApiRequest.text(spec.get("key")));
                g.addProperty("propertyValsStr", values.toString());
                groups.add(g);
            }
            JsonArray skus = new JsonArray();
            for (JsonElement e : Catalog.skus(p)) {
                JsonObject sku = e.getAsJsonObject();
                if (sku.get("stock").getAsInt() > 0) {
                    skus.add(skuItem(store, p, sku));
                }
            }
            JsonObject out = new JsonObject();
            out.add("multiSkuList", groups);
            out.add("baseShelfVoList", skus);
            return out;
        });

        // ---------------------------------------------------------------- collect
        // getCollectFlag(shelfId) → ResCollectFlagModel: the user's collect record of the shelf
        // entry ("id" set), or the same fields with an empty id when it is not collected
        routes.post("auth/api/product/collect/checkCollect", req -> {
            Store.User u = req.user();
            String shelfId = product(store, req).get("shelfId").getAsString();
            JsonObject c = collectRecord(store, u, shelfId);
            JsonObject out = new JsonObject();
            out.addProperty("id", c == null ? "" : ApiRequest.text(c.get("id")));
            out.addProperty("customerNo", u.customerNo());
            out.addProperty("shelfId", shelfId);
            out.addProperty("flag", c == null ? "0" : "1");
            out.addProperty("createTime", c == null ? "" : ApiRequest.text(c.get("createTime")));
            out.addProperty("modifyTime", c == null ? "" : ApiRequest.text(c.get("createTime")));
            return out;
        });
        // deleteCollect(shelfIds: a JSON array ["1785000000000001001",...] or
        // "1785000000000001001,1785000000000001002") → Empty: the user's
        // collect records of those shelf entries go
        routes.post("auth/api/product/collect/deleteByIds", req -> {
            Store.User u = req.user();
            List<String> shelfIds = shelfIds(req);
            if (shelfIds.isEmpty()) {
                throw ApiError.fail("请选择删除商品");
            }
            int removed = 0;
            Iterator<JsonElement> it = store.list(COLLECTS).iterator();
            while (it.hasNext()) {
                JsonObject c = it.next().getAsJsonObject();
                if (u.customerNo().equals(ApiRequest.text(c.get("customerNo")))
                        && shelfIds.contains(ApiRequest.text(c.get("shelfId")))) {
                    it.remove();
                    removed++;
                }
            }
            if (removed == 0) {
                throw ApiError.fail("商品未收藏");
            }
            return null;
        });

        // ---------------------------------------------------------------- cart
        // addShopCart(shelfId, skuId, quantity) → Empty: a cart line of the SKU (or more of it)
        routes.post("auth/api/order/cart/add", req -> {
            Store.User u = req.user();
            String shelfId = req.required("shelfId", "商品不存在");
            String skuId = req.required("skuId", "请选择商品规格");
            Cart.add(store, u, shelfId, skuId, req.str("quantity"));
            return null;
        });
    }

    // -------------------------------------------------------------------- categories

    /** The visible category of the id, or null. */
    private static JsonObject visibleCategory(Store store, String id) {
        JsonObject c = store.find("categories", "id", id);
        return c != null && visible(c) ? c : null;
    }

    private static boolean visible(JsonObject c) {
        return !"0".equals(ApiRequest.text(c.get("showStatus")));
    }

    /** The visible children of the category, by "seq". */
    private static List<JsonObject> children(Store store, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (parentId.equals(ApiRequest.text(c.get("parentId"))) && visible(c)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingInt(c -> number(ApiRequest.text(c.get("seq")))));
        return out;
    }

    /** The id and the ids of every visible category under it. */
    private static List<String> subtree(Store store, String id) {
        List<String> out = new ArrayList<>();
        out.add(id);
        for (int i = 0; i < out.size(); i++) {
            for (JsonObject c : children(store, out.get(i))) {
                out.add(ApiRequest.text(c.get("id")));
            }
        }
        return out;
    }

    /** A category as the app's ResCategoryItemOneModel. */
    private static JsonObject category(Store store, JsonObject c) {
        String id = ApiRequest.text(c.get("id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("parentId", ApiRequest.text(c.get("parentId")));
        o.addProperty("title", ApiRequest.text(c.get("title")));
        o.addProperty("img", store.img(ApiRequest.text(c.get("img"))));
        o.addProperty("seq", ApiRequest.text(c.get("seq")));
        o.addProperty("showStatus", ApiRequest.text(c.get("showStatus")));
        o.addProperty("end", children(store, id).isEmpty() ? "1" : "0");
        return o;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    // -------------------------------------------------------------------- search

    /** The words of a search text (split on blanks), lower-cased; empty for a blank text. */
    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : (text == null ? "" : text).trim().split("\\s+")) {
            if (!w.isEmpty()) {
                out.add(w.toLowerCase(Locale.ROOT));
            }
        }
        return out;
    }

    /** The on-shelf products whose names hold every word, in catalogue order. */
    private static List<JsonObject> search(Store store, List<String> words) {
        List<JsonObject> out = new ArrayList<>();
        if (words.isEmpty()) {
            return out;
        }
        for (JsonElement e : store.list("products")) {
            JsonObject p = e.getAsJsonObject();
            String name = ApiRequest.text(p.get("shelfName")).toLowerCase(Locale.ROOT);
            boolean all = Catalog.onShelf(p);
            for (int i = 0; all && i < words.size(); i++) {
                all = name.contains(words.get(i));
            }
            if (all) {
                out.add(p);
            }
        }
        return out;
    }

    // -------------------------------------------------------------------- products

    /** The product of the call's shelfId; refuses a blank or unknown one. */
    private static JsonObject product(Store store, ApiRequest req) {
        JsonObject p = Catalog.product(store, req.required("shelfId", "产品ID为空"));
        if (p == null) {
            throw ApiError.fail("商品不存在");
        }
        return p;
    }

    /** One SKU as the app's ResSkuItemModel; skuPropertyValsStr is what the spec picker matches. */
    private static JsonObject skuItem(Store store, JsonObject p, JsonObject sku) {
        JsonObject o = new JsonObject();
        String[] copy = {"shelfId", "shelfNo", "shelfName", "shelfType", "sendIntegral", "productId", "spuNo",
                "productDesc", "source", "unit", "status"};
        for (String k : copy) {
            o.addProperty(k, ApiRequest.text(p.get(k)));
        }
        o.addProperty("productName", ApiRequest.text(p.get("shelfName")));
        o.addProperty("productImg", store.img(ApiRequest.text(p.get("productImg"))));
        o.addProperty("skuId", ApiRequest.text(sku.get("skuId")));
        o.addProperty("skuNo", ApiRequest.text(sku.get("skuNo")));
        o.addProperty("shelfPrice", ApiRequest.text(sku.get("price")));
        o.addProperty("linePrice", ApiRequest.text(sku.get("linePrice")));
        o.addProperty("stock", ApiRequest.text(sku.get("stock")));
        o.addProperty("stockUnit", ApiRequest.text(p.get("unit")));
        o.addProperty("skuPropertyValsStr", Catalog.skuValues(sku));
        o.addProperty("skuProperty", Catalog.skuProperty(p, sku));
        o.addProperty("notice", "");
        return o;
    }

    // -------------------------------------------------------------------- collect

    /** The user's collect record of the shelf entry, or null. */
    static JsonObject collectRecord(Store store, Store.User u, String shelfId) {
        for (JsonElement e : store.list(COLLECTS)) {
            JsonObject c = e.getAsJsonObject();
            if (u.customerNo().equals(ApiRequest.text(c.get("customerNo"))) && shelfId.equals(ApiRequest.text(c.get("shelfId")))) {
                return c;
            }
        }
        return null;
    }

    /** shelfIds sent as a JSON array (of numbers or texts) or as a comma list ("1785000000000001001,1785000000000001002"). */
    private static List<String> shelfIds(ApiRequest req) {
        JsonElement e = req.data.get("shelfIds");
        List<String> out = new ArrayList<>();
        if (e != null && (e.isJsonArray() || req.str("shelfIds").trim().startsWith("["))) {
            for (JsonElement id : req.array("shelfIds")) {
                out.add(ApiRequest.text(id).trim());
            }
        } else {
            for (String id : req.str("shelfIds").split(",")) {
                out.add(id.trim());
            }
        }
        out.removeIf(String::isEmpty);
        return out;
    }
}
