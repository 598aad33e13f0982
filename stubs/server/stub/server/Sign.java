package stub.server;

import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request sign of the app's request interceptor (BramerelRequestInterceptorV2 with
 * SDKEncryptUtils.generateSign): every top-level envelope entry but "sign", with "page" and
 * "data" lifted to the top in place (a later key overwrites an earlier one), entries whose text
 * is empty left out, sorted by key, joined as key1value1key2value2..., prefixed by the URL's
 * encoded path and followed by the secret; HMAC-SHA256 keyed with the secret, Base64 without line
 * breaks, URL-encoded.
 *
 * <p>A value's text is what the client's JSON library printed for it, so nested arrays and objects
 * are taken from the body text as received (their printed form, escapes included) rather than
 * printed again here.
 */
final class Sign {

    /** The secret and app key the app's interceptor uses. */
    static final String SECRET = "YOUR_SIGN_SECRET";
    static final String APP_KEY = "YOUR_APP_KEY";

    private Sign() {
    }

    /** The sign the client must have sent for this envelope text and path. */
    static String expected(String encodedPath, String envelopeText) {
        Map<String, String> top = members(envelopeText);
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : top.entrySet()) {
            String key = e.getKey();
            if ("sign".equals(key)) {
                continue;
            }
            String raw = e.getValue();
            if (("data".equals(key) || "page".equals(key)) && raw.startsWith("{")) {
                for (Map.Entry<String, String> inner : members(raw).entrySet()) {
                    putText(params, inner.getKey(), inner.getValue());
                }
            } else {
                putText(params, key, raw);
            }
        }
        StringBuilder sb = new StringBuilder(encodedPath);
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append(e.getValue());
        }
        sb.append(SECRET);
        return urlEncode(hmac(sb.toString()));
    }

    /** True when the sent sign matches, sent URL-encoded as the app does or as plain Base64. */
    static boolean matches(String encodedPath, String envelopeText, String sent) {
        if (sent == null || sent.isEmpty()) {
            return false;
        }
        String want = expected(encodedPath, envelopeText);
        return want.equals(sent) || want.equals(urlEncode(sent));
    }

    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void putText(Map<String, String> params, String key, String raw) {
        String text;
        if (raw.startsWith("\"")) {
            text = JsonParser.parseString(raw).getAsString();
        } else if ("null".equals(raw)) {
            return;
        } else {
            text = raw;
        }
        if (!text.isEmpty()) {
            params.put(key, text);
        }
    }

    private static String hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The members of one JSON object text, in order, each with its value's text exactly as
     * written. A repeated key keeps its last value, as the client's map would.
     */
    static Map<String, String> members(String json) {
        Map<String, String> out = new LinkedHashMap<>();
        Scanner sc = new Scanner(json);
        sc.ws();
        sc.expect('{');
        sc.ws();
        if (sc.peek() == '}') {
            return out;
        }
        while (true) {
            sc.ws();
            int ks = sc.pos;
            sc.skipString();
            String key = JsonParser.parseString(json.substring(ks, sc.pos)).getAsString();
            sc.ws();
            sc.expect(':');
            sc.ws();
            int vs = sc.pos;
            sc.skipValue();
            out.remove(key);
            out.put(key, json.substring(vs, sc.pos));
            sc.ws();
            char c = sc.next();
            if (c == '}') {
                return out;
            }
            if (c != ',') {
                throw new IllegalArgumentException("bad JSON at " + sc.pos);
            }
        }
    }

    private static final class Scanner {
        final String s;
        int pos;

        Scanner(String s) {
            this.s = s;
        }

        char peek() {
            if (pos >= s.length()) {
                throw new IllegalArgumentException("JSON ended early");
            }
            return s.charAt(pos);
        }

        char next() {
            char c = peek();
            pos++;
            return c;
        }

        void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("expected " + c + " at " + (pos - 1));
            }
        }

        void ws() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        void skipString() {
            expect('"');
            while (true) {
                char c = next();
                if (c == '\\') {
                    next();
                } else if (c == '"') {
                    return;
                }
            }
        }

        void skipValue() {
            char c = peek();
            if (c == '"') {
                skipString();
            } else if (c == '{' || c == '[') {
                int depth = 0;
                do {
                    char d = peek();
                    if (d == '"') {
                        skipString();
                        continue;
                    }
                    pos++;
                    if (d == '{' || d == '[') {
                        depth++;
                    } else if (d == '}' || d == ']') {
                        depth--;
                    }
                } while (depth > 0);
            } else {
                while (pos < s.length() && ",}] \t\r\n".indexOf(s.charAt(pos)) < 0) {
                    pos++;
                }
            }
        }
    }
}
