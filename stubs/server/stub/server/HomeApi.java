package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * IHomeApi of the app: the home layout (ResHomeModel) built from the seed's "home" components, and
 * the product list of one home group.
 */
final class HomeApi implements Routes.Module {

    @Override
    public void register(Routes routes, final Store store) {
        // getHomeMall() → {refreshLayout, list:[component]}
        routes.post("api/content/index", req -> home(store));
        // getHomeMallListV2(groupId, viewCount) → [ResProductModel], on-shelf products of the group
        routes.post("api/product/groupProduct/indexProductList", req -> {
            String groupId = req.required("groupId", "分组ID为空");
            JsonObject group = store.find("productGroups", "groupId", groupId);
            if (group == null) {
                throw ApiError.fail("商品分组不存在");
            }
            int limit = Integer.MAX_VALUE;
            try {
                int n = Integer.parseInt(req.str("viewCount").trim());
                limit = n > 0 ? n : limit;
            } catch (NumberFormatException ignored) {
                // no count: the whole group
            }
            JsonArray out = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("shelfIds")) {
                JsonObject p = Catalog.product(store, id.getAsString());
                if (p != null && Catalog.onShelf(p) && out.size() < limit) {
                    out.add(Catalog.summary(store, p));
                }
            }
            return out;
        });
    }

    /**
     * The seed's components in order, images as URLs. The notice ticker lists the newest visible
     * notices ("noticeCount" of them); the product tabs list the seed's groups named in "groups";
     * the search bar shows the first hot word when it names none.
     */
    private static JsonObject home(Store store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("home")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            for (Map.Entry<String, JsonElement> f : seed.entrySet()) {
                if (!"list".equals(f.getKey()) && !"groups".equals(f.getKey()) && !"noticeCount".equals(f.getKey())) {
                    c.add(f.getKey(), f.getValue().deepCopy());
                }
            }
            for (String img : new String[]{"image", "backImg", "logoImg"}) {
                if (c.has(img)) {
                    c.addProperty(img, store.img(c.get(img).getAsString()));
                }
            }
            String area = ApiRequest.text(seed.get("areaCode"));
            JsonArray items;
            if ("notice".equals(area)) {
                items = notices(store, seed.has("noticeCount") ? seed.get("noticeCount").getAsInt() : 3);
            } else if ("product".equals(area)) {
                items = groups(store, seed);
            } else {
                items = new JsonArray();
                JsonArray fromSeed = seed.getAsJsonArray("list");
                for (int i = 0; fromSeed != null && i < fromSeed.size(); i++) {
                    JsonObject item = fromSeed.get(i).getAsJsonObject().deepCopy();
                    if (item.has("image")) {
                        item.addProperty("image", store.img(item.get("image").getAsString()));
                    }
                    items.add(item);
                }
            }
            if ("logo".equals(area) && ApiRequest.text(c.get("hotWord")).isEmpty() && store.list("hotWords").size() > 0) {
                c.addProperty("hotWord", store.list("hotWords").get(0).getAsString());
            }
            c.add("list", items);
            list.add(c);
        }
        JsonObject out = new JsonObject();
        out.addProperty("refreshLayout", false);
        out.add("list", list);
        return out;
    }

    private static JsonArray notices(Store store, int count) {
        List<JsonObject> visible = new ArrayList<>();
        for (JsonElement e : store.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!"1".equals(ApiRequest.text(n.get("hidden")))) {
                visible.add(n);
            }
        }
        // newest first ("yyyy-MM-dd HH:mm:ss" sorts as text)
        Collections.sort(visible, (a, b) -> ApiRequest.text(b.get("creatTime")).compareTo(ApiRequest.text(a.get("creatTime"))));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(count, visible.size()); i++) {
            JsonObject n = visible.get(i);
            String id = ApiRequest.text(n.get("id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("noticeId", id);
            item.addProperty("title", ApiRequest.text(n.get("title")));
            item.addProperty("url", "/my/anno_detial?id=" + id + "&type=type_anno");
            out.add(item);
        }
        return out;
    }

    private static JsonArray groups(Store store, JsonObject component) {
        JsonArray out = new JsonArray();
        JsonArray ids = component.getAsJsonArray("groups");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JsonObject g = store.find("productGroups", "groupId", ids.get(i).getAsString());
            if (g == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", ApiRequest.text(g.get("groupId")));
            item.addProperty("groupId", ApiRequest.text(g.get("groupId")));
            item.addProperty("homeProductId", ApiRequest.text(g.get("groupId")));
            item.addProperty("menuName", ApiRequest.text(g.get("menuName")));
            item.addProperty("displayCount", ApiRequest.text(g.get("displayCount")));
            item.addProperty("listStyle", ApiRequest.text(component.get("listStyle")));
            item.addProperty("commoditySource", "home_page_product");
            out.add(item);
        }
        return out;
    }
}
