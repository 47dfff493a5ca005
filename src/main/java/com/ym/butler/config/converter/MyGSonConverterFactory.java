package com.ym.butler.config.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义Gson转换器
 */
public final class MyGSonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static MyGSonConverterFactory create() {
        // Plain Gson with default settings.
        return createWithGson(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static MyGSonConverterFactory createWithGson(Gson gson) {
        return new MyGSonConverterFactory(gson);
    }

    private final Gson gson;

    private MyGSonConverterFactory(Gson gson) {
        // Rejects null here, so converters never have to check it.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Every response type goes through the code-checking converter, so this factory handles
        // all responses and not only JSON ones.
        return new GSonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once per type and reused for each body.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GSonRequestBodyConverter<>(gson, adapter);
    }
}
