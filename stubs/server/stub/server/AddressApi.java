package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * IUserApi of the app, the receiving addresses: list, add or edit (one endpoint: an empty id adds),
 * delete. The addresses are the store's list "addresses": {"id","customerNo","receivingName",
 * "receivingMobile","province","city","area","receivingAddress","defaultAddress" ("true"/"false")};
 * a user has at most one default address.
 */
final class AddressApi implements Routes.Module {

    static final String LIST = "addresses";

    @Override
    public void register(Routes routes, final Store store) {
        // getAddressList(pageSize, page) → [ResAddrssModel], the default address first; past the
        // last page the "no more data" code
        routes.post("auth/api/customer/customerAddress/getAllAddress", req -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : of(store, req.user())) {
                JsonObject o = a.deepCopy();
                o.remove("customerNo");
                if ("true".equals(ApiRequest.text(a.get("defaultAddress")))) {
                    all.add(0, o);
                } else {
                    all.add(o);
                }
            }
            // page and pageSize travel in the envelope's "page" object
            int size = req.pageSize;
            int page = req.page();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            if (page > pages) {
                throw new ApiError(ApiError.NO_MORE_DATA, "没有更多数据了", pages);
            }
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                out.add(all.get(i));
            }
            return out;
        });
        // updateAddress(id, receivingName, receivingMobile, province, city, area, receivingAddress,
        // defaultAddress) → Empty; an empty id adds a new address
        routes.post("auth/api/customer/customerAddress/updateAddress", req -> {
            Store.User u = req.user();
            String name = req.required("receivingName", "请填写收货人");
            String mobile = req.required("receivingMobile", "请填写手机号码");
            if (!mobile.matches("1\\d{10}")) {
                throw ApiError.fail("请填写正确的手机号码");
            }
            String province = req.required("province", "请选择所在地区");
            String city = req.str("city").trim();
            String area = req.required("area", "请填写收货地址");
            String detail = req.required("receivingAddress", "请填写收货地址");
            boolean isDefault = "true".equals(req.str("defaultAddress").trim());
            String id = req.str("id").trim();
            JsonObject a;
            if (id.isEmpty() || "null".equals(id)) {
                a = new JsonObject();
                a.addProperty("id", store.nextId());
                a.addProperty("customerNo", u.customerNo());
                store.list(LIST).add(a);
            } else {
                a = find(store, u, id);
                if (a == null) {
                    throw ApiError.fail("地址不存在！");
                }
            }
            a.addProperty("receivingName", name);
            a.addProperty("receivingMobile", mobile);
            a.addProperty("province", province);
            a.addProperty("city", city);
            a.addProperty("area", area);
            a.addProperty("receivingAddress", detail);
            if (isDefault) {
                for (JsonObject other : of(store, u)) {
                    other.addProperty("defaultAddress", "false");
                }
            }
            a.addProperty("defaultAddress", isDefault ? "true" : "false");
            return null;
        });
        // deleteAddress(id) → Empty
        routes.post("auth/api/customer/customerAddress/deleteAddress", req -> {
            JsonObject a = find(store, req.user(), req.required("id", "地址不存在！"));
            if (a == null) {
                throw ApiError.fail("地址不存在！");
            }
            store.list(LIST).remove(a);
            return null;
        });
    }

    /** The user's addresses, in the order they were added. */
    static List<JsonObject> of(Store store, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(LIST)) {
            JsonObject a = e.getAsJsonObject();
            if (u.customerNo().equals(ApiRequest.text(a.get("customerNo")))) {
                out.add(a);
            }
        }
        return out;
    }

    /** The user's address of the id, or null. */
    static JsonObject find(Store store, Store.User u, String id) {
        for (JsonObject a : of(store, u)) {
            if (id.equals(ApiRequest.text(a.get("id")))) {
                return a;
            }
        }
        return null;
    }

    /** The user's default address, or null. */
    static JsonObject defaultOf(Store store, Store.User u) {
        for (JsonObject a : of(store, u)) {
            if ("true".equals(ApiRequest.text(a.get("defaultAddress")))) {
                return a;
            }
        }
        return null;
    }

    /** Province, city, area and street in one line, as the order screens show it. */
    static String details(JsonObject a) {
        return ApiRequest.text(a.get("province")) + ApiRequest.text(a.get("city")) + ApiRequest.text(a.get("area"))
                + ApiRequest.text(a.get("receivingAddress"));
    }
}
