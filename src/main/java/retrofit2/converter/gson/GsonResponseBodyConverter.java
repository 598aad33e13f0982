/*
 * Parses a whole response body with the adapter for the declared type. It reads the body's
 * character stream through a JsonReader made by the given Gson. The type and annotations are
 * accepted but not stored.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 项目自带的 converter-gson 响应转换器（公开，构造时带上声明类型和方法注解）：
 * 不拆信封，把整个响应体按声明类型解析（type、annotations 不参与）。ApiConverterFactory 没有自定义转换器时使用。
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson mGson;
    private final TypeAdapter<T> mAdapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type, Annotation[] annotations) {
        mGson = gson;
        mAdapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            JsonReader reader = mGson.newJsonReader(value.charStream());
            T result = mAdapter.read(reader);
            // Any token other than END_DOCUMENT after the value means trailing content, so a body
            // such as {"a":1}{} does not convert.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
