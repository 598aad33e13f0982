package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in backend's in-memory database, filled from seed.json. Handlers run one at a time
 * (the dispatcher holds this object's lock), so they read and change it freely.
 *
 * <p>Seed sections other modules read with {@link #list} / {@link #config}: "config" (app, trade,
 * tradeTime, register, imageBase), "categories", "products", "productGroups", "home", "hotWords",
 * "tradeProducts", "notices", "helps", "users". Modules keep further state of their own (carts,
 * orders, ...) in fields of their own, keyed by {@link User#customerNo()}.
 */
public final class Store {

    /** An SMS code stays valid this long. */
    static final long SMS_VALID_MS = 10 * 60 * 1000L;

    private final Path mDir;
    private final JsonObject mData;
    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private final Map<String, SmsCode> mSms = new HashMap<>();
    private final Map<String, SmsCode> mLastSms = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private long mNextId = 1000;

    /** One account. Its record holds the seed's fields (balances as decimal text, flags "1"/"0"). */
    public static final class User {
        public final JsonObject rec;

        User(JsonObject rec) {
            this.rec = rec;
        }

        public String customerNo() {
            return get("customerNo");
        }

        public String mobile() {
            return get("mobile");
        }

        public String get(String key) {
            return ApiRequest.text(rec.get(key));
        }

        public void set(String key, String value) {
            rec.addProperty(key, value);
        }

        /** A money field; 0 when absent or blank. */
        public BigDecimal decimal(String key) {
            String v = get(key).trim();
            return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        }

        public void setDecimal(String key, BigDecimal value) {
            set(key, value.setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
    }

    /** A code sent by SMS. */
    public static final class SmsCode {
        public final String mobile;
        public final String type;
        public final String code;
        public final long sentAt;

        SmsCode(String mobile, String type, String code, long sentAt) {
            this.mobile = mobile;
            this.type = type;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    Store(Path dir) throws IOException {
        mDir = dir;
        String text = new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8);
        mData = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement e : list("users")) {
            User u = new User(e.getAsJsonObject());
            mUsers.put(u.customerNo(), u);
        }
    }

    /** The folder of seed.json and img/. */
    Path dir() {
        return mDir;
    }

    /** A seed array, live (changes stay for the run); empty when absent. */
    public JsonArray list(String name) {
        JsonElement e = mData.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            mData.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** An object of the seed's "config"; empty when absent. */
    public JsonObject config(String name) {
        JsonObject c = mData.getAsJsonObject("config");
        JsonElement e = c == null ? null : c.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Any entry of the seed's "config" (an array, a value, ...), or null. */
    public JsonElement configEntry(String name) {
        JsonObject c = mData.getAsJsonObject("config");
        return c == null ? null : c.get(name);
    }

    /** The seed object whose field key equals value in list name, or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            if (e.isJsonObject() && value.equals(ApiRequest.text(e.getAsJsonObject().get(key)))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A seed image path ("img/red.png") as the URL the app loads; absolute URLs pass unchanged. */
    public String img(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        String base = ApiRequest.text(mData.getAsJsonObject("config").get("imageBase"));
        return base + path;
    }

    /** A new id, unique for the run. */
    public String nextId() {
        return String.valueOf(++mNextId);
    }

    // ------------------------------------------------------------------ users and tokens

    public User userByNo(String customerNo) {
        return mUsers.get(customerNo);
    }

    public User userByMobile(String mobile) {
        for (User u : mUsers.values()) {
            if (u.mobile().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** Adds an account; the record needs customerNo and mobile. */
    public User addUser(JsonObject rec) {
        User u = new User(rec);
        mUsers.put(u.customerNo(), u);
        list("users").add(rec);
        return u;
    }

    /** A new customer number, one past the highest so far. */
    public String nextCustomerNo() {
        long max = 100000;
        for (String no : mUsers.keySet()) {
            try {
                max = Math.max(max, Long.parseLong(no));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, u.customerNo());
        return token;
    }

    /** The user of a live token, or null for an empty, unknown or ended one. */
    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String no = mTokens.get(token);
        return no == null ? null : mUsers.get(no);
    }

    public void endToken(String token) {
        mTokens.remove(token);
    }

    /** Ends every token of the user (after a password reset). */
    public void endTokens(User u) {
        Iterator<Map.Entry<String, String>> it = mTokens.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().equals(u.customerNo())) {
                it.remove();
            }
        }
    }

    // ------------------------------------------------------------------ SMS codes

    /** Issues a new 6-digit code for the mobile and type (a newer one replaces the older). */
    public SmsCode sendSms(String mobile, String type) {
        String code = String.format("%06d", mRandom.nextInt(1_000_000));
        SmsCode sms = new SmsCode(mobile, type, code, System.currentTimeMillis());
        mSms.put(mobile + "|" + type, sms);
        mLastSms.put(mobile, sms);
        return sms;
    }

    /**
     * Checks a code sent for the mobile and type, and uses it up when it matches; refuses with the
     * message the app shows otherwise.
     */
    public void useSms(String mobile, String type, String code) {
        SmsCode sms = mSms.get(mobile + "|" + type);
        if (sms == null) {
            throw ApiError.fail("请先获取验证码");
        }
        if (System.currentTimeMillis() - sms.sentAt > SMS_VALID_MS) {
            mSms.remove(mobile + "|" + type);
            throw ApiError.fail("验证码已过期，请重新获取");
        }
        if (!sms.code.equals(code == null ? "" : code.trim())) {
            throw ApiError.fail("验证码错误");
        }
        mSms.remove(mobile + "|" + type);
    }

    /** The last code sent to the mobile (of the type, or of any type when type is empty), or null. */
    public SmsCode lastSms(String mobile, String type) {
        if (type == null || type.isEmpty()) {
            return mLastSms.get(mobile);
        }
        SmsCode last = mLastSms.get(mobile);
        if (last != null && last.type.equals(type)) {
            return last;
        }
        return mSms.get(mobile + "|" + type);
    }
}
