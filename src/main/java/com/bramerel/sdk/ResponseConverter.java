/*
 * Turns a Retrofit response body into the declared type. It reads the whole body as text, parses
 * it as a JSON envelope, checks its code, then picks out and decodes data. The constructor caches
 * the raw class and any GsonPath annotation; convert uses both to choose between Empty, a nested
 * field, a wrapped list, raw JSON text or the Gson adapter. Parse failures come out as an
 * ApiException with code JSON_ERROR.
 */
package com.bramerel.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 接口返回数据的转换：{"code":200,"msg":"ok","data":...}
 * <ul>
 * <li>code 为 200（或没有 code）才算成功；-994 登录过期抛 REFRESH_TOKEN_ERROR；其他 code 抛
 * ApiException(code, msg)。</li>
 * <li>声明类型为 {@link Empty} 时忽略 data；有 {@link GsonPath} 时取 data 中的指定字段；
 * 否则解析 data 本身。</li>
 * <li>data 为空时给出空值（空列表、空字符串、空对象），因为 RxJava 不能发出 null。</li>
 * </ul>
 */
public class ResponseConverter<T> implements Converter<ResponseBody, T> {

    private static final String TOKEN_EXPIRED = "-994";

    private final Gson mGson;
    private final TypeAdapter<T> mAdapter;
    private final Class<?> mRawType;
    private final GsonPath mGsonPath;

    public ResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type, Annotation[] annotations) {
        mGson = gson;
        mAdapter = adapter;
        // The raw class, for example List for List<Order>, decides the Empty, String and
        // Collection cases in convert and emptyValue.
        mRawType = TypeToken.get(type).getRawType();
        GsonPath path = null;
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof GsonPath) {
                    path = (GsonPath) annotation;
                }
            }
        }
        mGsonPath = path;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convert(ResponseBody value) throws IOException {
        String body;
        try {
            // The body is read fully and closed in finally, so it is closed even when reading
            // throws.
            body = value.string();
        } finally {
            value.close();
        }
        try {
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                throw new ApiException("JSON_ERROR", "数据解析错误");
            }
            JsonObject envelope = root.getAsJsonObject();
            checkCode(envelope);

            if (mRawType == Empty.class) {
                return (T) new Empty();
            }
            JsonElement data = envelope.get("data");
            // GsonPath only applies when data is an object; an array or primitive data is decoded
            // as it is.
            if (mGsonPath != null && data != null && data.isJsonObject()) {
                data = data.getAsJsonObject().get(mGsonPath.dataFiled());
            }
            if (data == null || data.isJsonNull()) {
                return emptyValue();
            }
            // For example, with object2List set, a data.list of {"id":1} becomes [{"id":1}], so a
            // List adapter can read it.
            if (mGsonPath != null && mGsonPath.object2List() && data.isJsonObject()) {
                JsonArray array = new JsonArray();
                array.add(data);
                data = array;
            }
            // A String return type with object or array data gets the JSON text itself instead of
            // going through the adapter.
            if (mRawType == String.class && !data.isJsonPrimitive()) {
                return (T) data.toString();
            }
            T result = mAdapter.fromJsonTree(data);
            return result == null ? emptyValue() : result;
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            throw new ApiException("JSON_ERROR", "数据解析错误", e);
        }
    }

    /**
     * 响应拦截器已经检查过 code，这里再检查一次，没有拦截器时也按同样的规则处理。
     */
    private void checkCode(JsonObject envelope) throws ApiException {
        JsonElement codeElement = envelope.get("code");
        if (codeElement == null || codeElement.isJsonNull()) {
            return;
        }
        // getAsString accepts numbers too, so a numeric 200 and the string "200" both pass.
        String code = codeElement.getAsString();
        if ("200".equals(code)) {
            return;
        }
        if (TOKEN_EXPIRED.equals(code)) {
            throw new ApiException("REFRESH_TOKEN_ERROR", "登录过期");
        }
        JsonElement msg = envelope.get("msg");
        throw new ApiException(code, msg == null || msg.isJsonNull() ? "服务器返回错误，并且没有错误消息" : msg.getAsString());
    }

    @SuppressWarnings("unchecked")
    private T emptyValue() {
        if (mRawType == String.class) {
            return (T) "";
        }
        if (Collection.class.isAssignableFrom(mRawType)) {
            // The empty collection is built through the adapter from [], so its concrete type is
            // the one the adapter produces for real lists.
            return mAdapter.fromJsonTree(new JsonArray());
        }
        return mAdapter.fromJsonTree(new JsonObject());
    }
}
