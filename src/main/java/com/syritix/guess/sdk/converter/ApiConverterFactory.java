/*
 * Retrofit converter factory that uses one Gson for both directions. Response bodies go through a
 * pluggable IGsonResponseBodyConverter, which by default produces a ResponseConverter; when none
 * is set, plain GsonResponseBodyConverter is used. Request bodies always go through
 * ApiRequestBodyConverter. Instances come only from the static create methods, and the constructor
 * refuses a null Gson.
 */
package com.syritix.guess.sdk.converter;

import com.bramerel.sdk.ResponseConverter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.syritix.guess.sdk.AppGson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonResponseBodyConverter;
import retrofit2.converter.gson.IGsonResponseBodyConverter;

public class ApiConverterFactory extends Converter.Factory {

    /**
     * Create an instance using the shared app {@link Gson} instance for conversion.
     */
    public static ApiConverterFactory create() {
        return create(AppGson.getGson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static ApiConverterFactory create(Gson gson) {
        return new ApiConverterFactory(gson);
    }

    /**
     * Create an instance using {@code gson} for conversion and a custom response converter.
     */
    public static ApiConverterFactory create(Gson gson,IGsonResponseBodyConverter converter) {
        return new ApiConverterFactory(gson, converter);
    }

    /**
     * Create an instance using a default {@link Gson} instance for conversion and a custom response converter.
     */
    public static ApiConverterFactory create(IGsonResponseBodyConverter converter) {
        // Uses a new Gson with default settings, so none of the shared app Gson configuration
        // applies here.
        return new ApiConverterFactory(new Gson(), converter);
    }

    private final Gson gson;
    /**
     * Null when create is given a null converter, and responseBodyConverter then falls back to
     * Gson's stock converter.
     */
    private IGsonResponseBodyConverter mResponseBodyConverter;

    private ApiConverterFactory(Gson gson) {
        this(gson, new IGsonResponseBodyConverter() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Gson gson, TypeAdapter<?> adapter,
                                                                    Type type, Annotation[] annotations) {
                return new ResponseConverter<>(gson, adapter, type, annotations);
            }
        });
    }

    private ApiConverterFactory(Gson gson, IGsonResponseBodyConverter converter) {
        // The check sits here so that every create path fails at construction rather than at the
        // first conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
        this.mResponseBodyConverter = converter;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Looks up the Gson adapter for the exact declared type, generic parameters included,
        // before a converter is chosen.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        if (null != mResponseBodyConverter) {
            return mResponseBodyConverter.responseBodyConverter(gson, adapter, type, annotations);
        }
        return new GsonResponseBodyConverter<>(gson, adapter, type, annotations);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // This never returns null, so for any body type Retrofit stops at this factory and never
        // reaches converter factories added after it. The annotations are not used.
        return new ApiRequestBodyConverter<>(gson, adapter);
    }
}
