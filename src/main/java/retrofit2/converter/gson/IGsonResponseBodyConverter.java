/*
 * Declares one method that builds a response-body converter from four inputs: the Gson, the
 * adapter for the declared type, that type, and the service method's annotations. This lets an
 * implementation choose a different converter for each method.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 项目对 converter-gson 的扩展：由调用方决定响应体用哪个转换器
 * （见 com.syritix.guess.sdk.converter.ApiConverterFactory）。
 */
public interface IGsonResponseBodyConverter {

    Converter<ResponseBody, ?> responseBodyConverter(Gson gson, TypeAdapter<?> adapter, Type type,
                                                     Annotation[] annotations);
}
