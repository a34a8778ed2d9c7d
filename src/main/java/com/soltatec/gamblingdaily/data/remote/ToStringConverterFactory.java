/*
 * Retrofit converter factory that lets String be used directly as a request or response body type.
 * Responses are read whole with ResponseBody.string(), and requests are sent as text/plain. For
 * any other type both methods return null, which tells Retrofit to try the next registered
 * factory.
 */
package com.soltatec.gamblingdaily.data.remote;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

class ToStringConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {

        return String.class.equals(type)
                ? new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // string() reads the entire body into memory at once.
                return value.string();
            }
        }
                : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        return String.class.equals(type)
                ? new Converter<String, RequestBody>() {
            @Override public RequestBody convert(String value) throws IOException {
                return RequestBody.create(MEDIA_TYPE, value);
            }
        }
                : null;
    }
}
