package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Turns one HTTP request into an API call and its answer in the app's envelope
 * {"code":200,"msg":"success","data":...,"pages":n} (what BramerelResponseInterceptorV2 reads):
 * reads the request envelope (JSON, form or multipart), checks the sign, resolves the token, runs
 * the handler under the store's lock, and writes refusals as {"code":c,"msg":m}. It also serves
 * the placeholder images (GET /img/NAME.png), the app's web pages (GET /h5/..., H5Pages) and the
 * debug calls (GET /debug/...).
 */
final class ApiDispatcher implements HttpFront.Handler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String JSON = "application/json; charset=utf-8";

    /** The store and the routes whose modules hold it, swapped together by a reset. */
    private static final class World {
        final Store store;
        final Routes routes = new Routes();

        World(Path dir) throws IOException {
            store = new Store(dir);
            for (Routes.Module m : StubServer.modules()) {
                m.register(routes, store);
            }
        }
    }

    private volatile World mWorld;
    volatile boolean verbose;

    ApiDispatcher(Path dir) throws IOException {
        mWorld = new World(dir);
    }

    Store store() {
        return mWorld.store;
    }

    Routes routes() {
        return mWorld.routes;
    }

    /** Back to the seed: a new store, and new module instances with their state. */
    void reset() throws IOException {
        mWorld = new World(mWorld.store.dir());
    }

    @Override
    public HttpFront.Response handle(HttpFront.Request r) {
        if (r.path.startsWith("/img/")) {
            return image(r.path.substring("/img/".length()));
        }
        if (r.path.startsWith("/upload/")) {
            byte[] photo = AfterSaleApi.uploaded(r.path.substring("/upload/".length()));
            return photo == null ? new HttpFront.Response(404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8))
                    : new HttpFront.Response(200, "application/octet-stream", photo);
        }
        if (r.path.startsWith("/debug/")) {
            return debug(r);
        }
        if (r.path.startsWith(CallServicePages.PREFIX)) {
            return CallServicePages.serve(r);
        }
        if (r.path.startsWith(H5Pages.PREFIX)) {
            return H5Pages.serve(r, mWorld.store);
        }
        if (!"POST".equals(r.method)) {
            return envelope(405, error(ApiError.FAIL, "只支持 POST 请求", -1));
        }
        String path = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        World world = mWorld;
        Routes.Handler handler = world.routes.find(path);
        if (handler == null) {
            return envelope(404, error(ApiError.NOT_FOUND, "接口不存在：" + r.path, -1));
        }
        JsonObject answer;
        try {
            ApiRequest req = read(r, path);
            Store store = world.store;
            synchronized (store) {
                req.user = store.userByToken(req.accessToken);
                if (req.user == null && Routes.needsLogin(path)) {
                    throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期，请重新登录");
                }
                JsonElement data = handler.handle(req);
                answer = ok(data);
            }
        } catch (ApiError e) {
            answer = error(e.code, e.getMessage(), e.pages);
        }
        if (verbose) {
            System.out.println("[stub-server] " + r.path + " -> " + answer.get("code") + " " + answer.get("msg"));
        }
        return envelope(200, answer);
    }

    /** Reads the call from a JSON envelope, a plain form, or the "reqData" part of a multipart body. */
    private ApiRequest read(HttpFront.Request r, String path) {
        String type = r.header("content-type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.contains("multipart/")) {
            return readMultipart(r, path, type);
        }
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return fromEnvelope(r.path, path, text, null);
        }
        // The interceptor's fallback: the original form body, unsigned and without a token.
        JsonObject envelope = new JsonObject();
        JsonObject data = new JsonObject();
        JsonObject page = new JsonObject();
        for (Map.Entry<String, String> e : HttpFront.parseUrlEncoded(text).entrySet()) {
            String key = e.getKey();
            if ("page".equals(key)) {
                page.addProperty("currentPage", e.getValue());
            } else if ("pageSize".equals(key)) {
                page.addProperty("pageSize", e.getValue());
            } else {
                data.addProperty(key.replace("[]", ""), e.getValue().trim());
            }
        }
        if (page.size() > 0) {
            envelope.add("page", page);
        }
        envelope.add("data", data);
        return new ApiRequest(path, envelope, null);
    }

    private ApiRequest fromEnvelope(String encodedPath, String path, String text, List<ApiRequest.FilePart> files) {
        JsonObject envelope;
        try {
            envelope = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw ApiError.fail("请求数据格式错误");
        }
        boolean signed;
        try {
            signed = Sign.matches(encodedPath, text, ApiRequest.text(envelope.get("sign")));
        } catch (RuntimeException e) {
            signed = false;
        }
        if (!signed) {
            throw new ApiError(ApiError.SIGN_FAILED, "签名验证失败");
        }
        return new ApiRequest(path, envelope, files);
    }

    private ApiRequest readMultipart(HttpFront.Request r, String path, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw ApiError.fail("上传数据格式错误");
        }
        // the boundary keeps its case: take it from the original header
        String header = r.header("content-type");
        String boundary = header.substring(b + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<ApiRequest.FilePart> files = new ArrayList<>();
        String reqData = null;
        byte[] body = r.body;
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int contentStart = headEnd + 4;
            int contentEnd = next - 2; // CRLF before the boundary
            byte[] content = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd));
            String name = headParam(head, "name");
            String fileName = headParam(head, "filename");
            String partType = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            if ("reqData".equals(name) && fileName == null) {
                reqData = new String(content, StandardCharsets.UTF_8);
            } else {
                files.add(new ApiRequest.FilePart(name, fileName, partType, content));
            }
            pos = next;
        }
        if (reqData == null) {
            throw new ApiError(ApiError.SIGN_FAILED, "签名验证失败");
        }
        return fromEnvelope(r.path, path, reqData.trim(), files);
    }

    private static String headParam(String head, String key) {
        String marker = key + "=\"";
        int i = head.indexOf("; " + marker);
        if (i < 0) {
            return null;
        }
        int s = i + 2 + marker.length();
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        JsonElement d = data == null ? new JsonObject() : data;
        o.add("data", d);
        if (d.isJsonObject() && d.getAsJsonObject().has("pages")) {
            o.add("pages", d.getAsJsonObject().get("pages"));
        }
        return o;
    }

    /** The code is written as a number, except one with a leading zero ("010"), written as text. */
    static JsonObject error(String code, String msg, int pages) {
        JsonObject o = new JsonObject();
        o.add("code", code.matches("-?[1-9][0-9]*") ? new JsonPrimitive(Integer.parseInt(code)) : new JsonPrimitive(code));
        o.addProperty("msg", msg);
        if (pages >= 0) {
            o.addProperty("pages", pages);
            JsonObject data = new JsonObject();
            data.add("list", new com.google.gson.JsonArray());
            data.addProperty("pages", pages);
            o.add("data", data);
        }
        return o;
    }

    private static HttpFront.Response envelope(int status, JsonObject o) {
        return new HttpFront.Response(status, JSON, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private HttpFront.Response image(String name) {
        Path dir = store().dir().resolve("img");
        Path file = dir.resolve(name).normalize();
        if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
            return new HttpFront.Response(404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
        }
        try {
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
            return new HttpFront.Response(200, type, Files.readAllBytes(file));
        } catch (IOException e) {
            return new HttpFront.Response(500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * GET /debug/ping → "stub-server"; GET /debug/sms?mobile=M[&type=T] → the last code sent;
     * GET /debug/balance?mobile=M&key=K&amount=A → the user's balance field K set to A;
     * GET|POST /debug/reset → the seed state again (users, tokens and codes included).
     */
    private HttpFront.Response debug(HttpFront.Request r) {
        Map<String, String> q = r.queryParams();
        switch (r.path) {
            case "/debug/ping":
                return new HttpFront.Response(200, "text/plain; charset=utf-8", StubServer.PING.getBytes(StandardCharsets.UTF_8));
            case "/debug/sms": {
                String mobile = q.containsKey("mobile") ? q.get("mobile") : "";
                Store store = store();
                Store.SmsCode sms;
                synchronized (store) {
                    sms = store.lastSms(mobile, q.get("type"));
                }
                if (sms == null) {
                    return envelope(404, error(ApiError.NOT_FOUND, "没有发给该手机号的验证码", -1));
                }
                JsonObject d = new JsonObject();
                d.addProperty("mobile", sms.mobile);
                d.addProperty("type", sms.type);
                d.addProperty("code", sms.code);
                d.addProperty("sentAt", sms.sentAt);
                return envelope(200, ok(d));
            }
            case "/debug/balance": {
                Store store = store();
                synchronized (store) {
                    Store.User u = store.userByMobile(q.get("mobile"));
                    if (u == null) {
                        return envelope(404, error(ApiError.NOT_FOUND, "没有这个用户", -1));
                    }
                    u.setDecimal(q.get("key"), new BigDecimal(q.get("amount")));
                }
                return envelope(200, ok(null));
            }
            case "/debug/pass-time":
                // the server's clock moves on (orders and after-sale applications, see OrderFlow)
                OrderFlow.advance(store(), Long.parseLong(q.containsKey("ms") ? q.get("ms") : "0"));
                return envelope(200, ok(null));
            case "/debug/reset":
                try {
                    reset();
                } catch (IOException e) {
                    return envelope(500, error("500", "seed.json: " + e, -1));
                }
                return envelope(200, ok(null));
            default:
                return envelope(404, error(ApiError.NOT_FOUND, "没有这个调试接口：" + r.path, -1));
        }
    }
}
