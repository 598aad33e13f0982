package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Pages a list by the call's page (page.currentPage, 1-based) and page.pageSize (20 when not
 * sent). The answer is {"list":[...],"pages":n,"total":t,"currentPage":c,"pageSize":s}; the
 * dispatcher copies "pages" to the envelope, where the app's response interceptor reads it. Past the
 * last page the answer is the "no more data" code "010" the app uses (ApiStateCode.NOT_MORE).
 * An empty list still has one (empty) page, so the app shows its "no records" view.
 */
public final class Paging {

    private Paging() {
    }

    public static JsonObject page(List<? extends JsonElement> all, ApiRequest req) {
        int size = req.pageSize;
        int total = all.size();
        int pages = Math.max(1, (total + size - 1) / size);
        int cur = req.page();
        if (cur > pages) {
            throw new ApiError(ApiError.NO_MORE_DATA, "没有更多数据了", pages);
        }
        JsonArray list = new JsonArray();
        for (int i = (cur - 1) * size; i < Math.min(total, cur * size); i++) {
            list.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("pages", pages);
        out.addProperty("total", total);
        out.addProperty("currentPage", cur);
        out.addProperty("pageSize", size);
        return out;
    }

    public static JsonObject page(JsonArray all, ApiRequest req) {
        java.util.ArrayList<JsonElement> copy = new java.util.ArrayList<>();
        for (JsonElement e : all) {
            copy.add(e);
        }
        return page(copy, req);
    }
}
