package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One API call as the app sends it, read from the JSON envelope of its request interceptor
 * ({"requestId","platform","deviceId","appKey","timestamp","accessToken","version","channelCode",
 * "page":{"currentPage","pageSize"},"data":{...},"sign"}), from the plain form body it falls back
 * to, or from the "reqData" part of a multipart upload.
 */
public final class ApiRequest {

    /** Path without the leading slash, as the Retrofit interfaces write it: "api/customer/login". */
    public final String path;
    /** The form fields ("data" of the envelope); never null. */
    public final JsonObject data;
    /** 1-based page asked for, or 0 when the call sent no page. */
    public final int currentPage;
    public final int pageSize;
    /** "" when logged out. */
    public final String accessToken;
    public final String deviceId;
    public final String platform;
    public final String version;
    /** File parts of a multipart upload (empty otherwise). */
    public final List<FilePart> files;

    /** The logged-in user, set by the dispatcher for "auth/" paths (and for others that carry a valid token). */
    Store.User user;

    /** One uploaded file. */
    public static final class FilePart {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    ApiRequest(String path, JsonObject envelope, List<FilePart> files) {
        this.path = path;
        JsonElement d = envelope.get("data");
        this.data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        JsonElement p = envelope.get("page");
        int cur = 0;
        int size = 20;
        if (p != null && p.isJsonObject()) {
            cur = toInt(p.getAsJsonObject().get("currentPage"), 1);
            size = toInt(p.getAsJsonObject().get("pageSize"), 20);
        }
        this.currentPage = cur;
        this.pageSize = size <= 0 ? 20 : size;
        this.accessToken = text(envelope.get("accessToken"));
        this.deviceId = text(envelope.get("deviceId"));
        this.platform = text(envelope.get("platform"));
        this.version = text(envelope.get("version"));
        this.files = files == null ? new ArrayList<FilePart>() : files;
    }

    /** The logged-in user; on a public path without a valid token this refuses with -994. */
    public Store.User user() {
        if (user == null) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    /** The user when the call carries a valid token, else null. */
    public Store.User userOrNull() {
        return user;
    }

    /** A field as text ("" when absent); JSON values are given as their JSON text. */
    public String str(String key) {
        return text(data.get(key));
    }

    /** A field that must be present and not blank, else a refusal with msg. */
    public String required(String key, String msg) {
        String v = str(key).trim();
        if (v.isEmpty()) {
            throw ApiError.fail(msg);
        }
        return v;
    }

    /** A field holding a JSON array (sent as an array, or as text from the form fallback); empty when absent. */
    public JsonArray array(String key) {
        JsonElement e = data.get(key);
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        String s = e.getAsString().trim();
        if (s.isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement parsed = JsonParser.parseString(s);
            if (parsed.isJsonArray()) {
                return parsed.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // falls through
        }
        throw ApiError.fail("参数格式错误：" + key);
    }

    /** 1 when the call sent no page. */
    public int page() {
        return currentPage <= 0 ? 1 : currentPage;
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return e.toString();
    }

    private static int toInt(JsonElement e, int def) {
        try {
            return Integer.parseInt(text(e).trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }
}
