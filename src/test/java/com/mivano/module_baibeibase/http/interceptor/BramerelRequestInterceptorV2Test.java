/*
 * Runs a form POST through an OkHttp client whose first interceptor is
 * BramerelRequestInterceptorV2 and whose second records the rewritten request and answers 200
 * itself, so nothing reaches the network. The first test reads the JSON envelope back and checks
 * its fixed fields, the data and page objects, and that the device id is stored in SdkConfig
 * preferences and reused. It also recomputes the sign with expectedSign, which works from the
 * parsed envelope and not from the interceptor's code. The second test checks that a value such as
 * "[not json" leaves the form body unsigned. Each test ends by clearing the session token.
 */
package com.mivano.module_baibeibase.http.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bramerel.sdk.SdkConfig;
import com.mivano.module_baibeibase.model.TokenInfo;
import com.mivano.module_base.base.BaseApplication;
import com.mivano.module_base.utils.SharedPreferencesProxy;
import com.rae.swift.session.SessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The request interceptor turns every form POST into the signed JSON envelope of the wire format
 * (notes/api.md §1.3, §1.4).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class) // the HTTP layer alone, without the app's SDK start-up
public class BramerelRequestInterceptorV2Test {

    /**
     * The sign text starts with this URL's path, so a change here must be made to the path passed
     * to expectedSign as well.
     */
    private static final String URL = "http://api.shop.example:19002/auth/api/order/cart/add";
    /**
     * Used both as the HMAC key and as the suffix of the signed text, so the sign assertion passes
     * only if the interceptor signs with the same value.
     */
    private static final String SECRET = "YOUR_SIGN_SECRET";

    /**
     * Set by the recording interceptor during execute and read right after it; each send
     * overwrites it.
     */
    private Request mSent;

    @After
    public void tearDown() {
        // Without this, the token set by the first test would still be there for the next one,
        // which sets none.
        SessionManager.getDefault().clear();
    }

    @Test
    public void formPostIsSentAsSignedJsonEnvelope() throws Exception {
        TokenInfo token = new TokenInfo();
        token.setAccessToken("token-1");
        SessionManager.getDefault().setUserToken(token);

        // " 7 " comes back as "7", the empty remark stays in data but is left out of the sign
        // text, and page "2" moves into page.currentPage with a pageSize of 20 added.
        Request sent = send(new FormBody.Builder()
                .add("shelfId", " 7 ")
                .add("productList", "[{\"shelfId\":\"7\",\"num\":\"1\"}]")
                .add("remark", "")
                .add("page", "2")
                .build());

        assertEquals("POST", sent.method());
        assertEquals("application/json; charset=utf-8", sent.body().contentType().toString());
        JSONObject json = new JSONObject(bodyOf(sent));
        assertEquals("Android", json.getString("platform"));
        assertEquals("YOUR_APP_KEY", json.getString("appKey"));
        assertEquals("token-1", json.getString("accessToken"));
        // the device id is made once and kept in the app's preferences
        String deviceId = json.getString("deviceId");
        assertTrue(deviceId.startsWith("BB-"));
        // The id in the body matches the one saved in preferences, and the second send below
        // builds a new interceptor and still gets the same id.
        assertEquals(deviceId, SharedPreferencesProxy.getInstance().create(SdkConfig.class).getDeviceId());

        JSONObject data = json.getJSONObject("data");
        assertEquals("7", data.getString("shelfId"));
        assertEquals("", data.getString("remark"));
        assertEquals("7", data.getJSONArray("productList").getJSONObject(0).getString("shelfId"));
        JSONObject page = json.getJSONObject("page");
        assertEquals("2", page.get("currentPage"));
        assertEquals(20, page.getInt("pageSize"));

        // Fails if the interceptor signs any other field set, order or encoding than the one
        // expectedSign rebuilds.
        assertEquals(expectedSign("/auth/api/order/cart/add", json), json.getString("sign"));
        assertEquals(deviceId, new JSONObject(bodyOf(send(new FormBody.Builder().add("a", "b").build())))
                .getString("deviceId"));
    }

    @Test
    public void valueThatIsNotJsonSendsTheFormUnsigned() throws Exception {
        Request sent = send(new FormBody.Builder().add("shelfIds", "[not json").build());

        // The content type is still form-urlencoded and no "sign" text appears anywhere in the
        // body.
        assertEquals("application/x-www-form-urlencoded", sent.body().contentType().toString());
        assertFalse(bodyOf(sent).contains("sign"));
    }

    /**
     * §1.4: every top-level entry but sign, with data and page flattened, empty values left out,
     * sorted by key as key+value; path + that + secret, HMAC-SHA256 with the secret, Base64,
     * URL-encoded.
     */
    private static String expectedSign(String path, JSONObject json) throws Exception {
        // A TreeMap keeps keys in String order, which gives the order of the sign text. Keys from
        // data and page go into the same map as top-level keys, so a repeated key keeps only the
        // value put last.
        Map<String, Object> params = new TreeMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            if (key.equals("sign")) {
                continue;
            }
            if (key.equals("data") || key.equals("page")) {
                JSONObject inner = json.getJSONObject(key);
                for (Iterator<String> it2 = inner.keys(); it2.hasNext(); ) {
                    String key2 = it2.next();
                    // For productList this is a JSONArray, and its JSON text is appended as it is.
                    params.put(key2, inner.get(key2));
                }
            } else {
                params.put(key, json.get(key));
            }
        }
        StringBuilder text = new StringBuilder(path);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // The empty check runs on toString, so here remark ("") is skipped. With the tested
            // values the text holds, among other pairs, currentPage2, deviceId…, pageSize20,
            // platformAndroid and shelfId7, in that order.
            if (!entry.getValue().toString().isEmpty()) {
                text.append(entry.getKey()).append(entry.getValue());
            }
        }
        text.append(SECRET);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String base64 = Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
        // URL-encoding turns the Base64 characters '+', '/' and '=' into %2B, %2F and %3D.
        return URLEncoder.encode(base64, "UTF-8");
    }

    private Request send(FormBody form) throws Exception {
        // A new client for each call. The recording interceptor comes last and never calls
        // proceed, so mSent is exactly what the interceptor under test passed on.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BramerelRequestInterceptorV2(RuntimeEnvironment.getApplication(),
                        SharedPreferencesProxy.getInstance().create(SdkConfig.class)))
                .addInterceptor(chain -> {
                    mSent = chain.request();
                    return new Response.Builder().request(mSent).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":200}"))
                            .build();
                })
                .build();
        // execute is synchronous, so mSent is already set when it returns; close releases the
        // response.
        client.newCall(new Request.Builder().url(URL).post(form).build()).execute().close();
        return mSent;
    }

    private static String bodyOf(Request request) throws Exception {
        Buffer buffer = new Buffer();
        // Copies the body's bytes into memory: JSON text for a signed request, url-encoded pairs
        // for an unsigned one.
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }
}
