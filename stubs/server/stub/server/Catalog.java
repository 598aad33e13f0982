package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Reads the seed's products for every module that shows them. A seed product is a shelf entry
 * (shelfId) of one product (productId) with spec groups ("specs": [{"key","values"}]) and SKUs
 * ("skus": [{"skuId","values" (one per spec group, in order),"price","linePrice","stock"}]);
 * "status" is "shelf" or "unshelf".
 */
public final class Catalog {

    /** Delimiter of spec values in an SKU's condition text (the app's sku helper splits on it). */
    public static final String DELIMITER = ";";

    private Catalog() {
    }

    /** The seed product of the shelf id, or null. */
    public static JsonObject product(Store store, String shelfId) {
        return store.find("products", "shelfId", shelfId);
    }

    public static boolean onShelf(JsonObject p) {
        return "shelf".equals(ApiRequest.text(p.get("status")));
    }

    public static JsonArray skus(JsonObject p) {
        JsonArray a = p.getAsJsonArray("skus");
        return a == null ? new JsonArray() : a;
    }

    /** The SKU of the product, or null. */
    public static JsonObject sku(JsonObject p, String skuId) {
        for (JsonElement e : skus(p)) {
            if (skuId.equals(ApiRequest.text(e.getAsJsonObject().get("skuId")))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static int stock(JsonObject p) {
        int sum = 0;
        for (JsonElement e : skus(p)) {
            sum += e.getAsJsonObject().get("stock").getAsInt();
        }
        return sum;
    }

    public static BigDecimal minPrice(JsonObject p) {
        BigDecimal min = null;
        for (JsonElement e : skus(p)) {
            BigDecimal price = new BigDecimal(e.getAsJsonObject().get("price").getAsString());
            min = min == null || price.compareTo(min) < 0 ? price : min;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    /** The SKU's spec values joined by ";" ("黑色;500ml"), as the app's spec picker matches them. */
    public static String skuValues(JsonObject sku) {
        StringBuilder sb = new StringBuilder();
        JsonArray values = sku.getAsJsonArray("values");
        if (values != null) {
            for (JsonElement v : values) {
                if (sb.length() > 0) {
                    sb.append(DELIMITER);
                }
                sb.append(v.getAsString());
            }
        }
        return sb.toString();
    }

    /** The SKU as shown on a cart or order line: "颜色:黑色;容量:500ml" ("" for a product without specs). */
    public static String skuProperty(JsonObject p, JsonObject sku) {
        JsonArray specs = p.getAsJsonArray("specs");
        JsonArray values = sku.getAsJsonArray("values");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; specs != null && values != null && i < Math.min(specs.size(), values.size()); i++) {
            if (sb.length() > 0) {
                sb.append(DELIMITER);
            }
            sb.append(specs.get(i).getAsJsonObject().get("key").getAsString()).append(':').append(values.get(i).getAsString());
        }
        return sb.toString();
    }

    /** The product as a list row (the app's ResProductModel). */
    public static JsonObject summary(Store store, JsonObject p) {
        JsonObject o = new JsonObject();
        String[] copy = {"shelfId", "productId", "spuNo", "shelfName", "productDesc", "shelfType", "sendIntegral",
                "source", "sourceText", "freightType", "status", "sellCount", "stockNotify", "startBuyNum"};
        for (String k : copy) {
            o.addProperty(k, ApiRequest.text(p.get(k)));
        }
        o.addProperty("id", ApiRequest.text(p.get("shelfId")));
        o.addProperty("productImg", store.img(ApiRequest.text(p.get("productImg"))));
        o.addProperty("minShelfPrice", minPrice(p).toPlainString());
        JsonArray skus = skus(p);
        o.addProperty("linePrice", skus.size() == 0 ? "" : ApiRequest.text(skus.get(0).getAsJsonObject().get("linePrice")));
        o.addProperty("stock", String.valueOf(stock(p)));
        o.add("imageList", images(store, p));
        return o;
    }

    /** The product's pictures (the app's ResProductImgItemModel). */
    public static JsonArray images(Store store, JsonObject p) {
        JsonArray out = new JsonArray();
        JsonArray imgs = p.getAsJsonArray("images");
        for (int i = 0; imgs != null && i < imgs.size(); i++) {
            JsonObject img = new JsonObject();
            img.addProperty("id", ApiRequest.text(p.get("productId")) + "-" + (i + 1));
            img.addProperty("productId", ApiRequest.text(p.get("productId")));
            img.addProperty("seq", String.valueOf(i + 1));
            img.addProperty("hot", i == 0 ? "1" : "0");
            img.addProperty("imgUrl", store.img(imgs.get(i).getAsString()));
            img.addProperty("flag", "1");
            out.add(img);
        }
        return out;
    }
}
