/*
 * Supplies Retrofit with request and response converters that share one SerializerHolder. Each
 * call passes field b of the holder's format and the requested Type to fd.c_2.h0, then wraps the
 * result. RequestConverter also gets the stored mediaType, and ResponseConverter is built in its
 * kind 0 form. The holder's format must be an mh.b_2, or both methods throw ClassCastException.
 */
package converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import ph.t_2;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ConverterFactory extends Converter.Factory {
    public final SerializerHolder holder;
    /**
     * Content type handed to each RequestConverter; response converters do not use it.
     */
    public final t_2 mediaType;

    public ConverterFactory(t_2 contentType, SerializerHolder serializerHolder) {
        this.mediaType = contentType;
        this.holder = serializerHolder;
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        fd.c_2.q(type, "type");
        fd.c_2.q(parameterAnnotations, "parameterAnnotations");
        fd.c_2.q(methodAnnotations, "methodAnnotations");
        fd.c_2.q(retrofit, "retrofit");
        SerializerHolder serializerHolder = this.holder;
        serializerHolder.getClass();
        // The lookup runs again on every call, with no caching here, and the annotations and
        // retrofit arguments play no part in choosing the result.
        ih.b_2 serializer = fd.c_2.h0(((mh.b_2) serializerHolder.format).b, type);
        return new RequestConverter(this.mediaType, serializer, serializerHolder);
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        fd.c_2.q(type, "type");
        fd.c_2.q(annotations, "annotations");
        fd.c_2.q(retrofit, "retrofit");
        SerializerHolder serializerHolder = this.holder;
        serializerHolder.getClass();
        ih.b_2 loader = fd.c_2.h0(((mh.b_2) serializerHolder.format).b, type);
        return new ResponseConverter(loader, serializerHolder);
    }
}
