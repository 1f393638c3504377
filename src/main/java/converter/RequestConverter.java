/*
 * Turns an outgoing value into a Retrofit request body. The value, the stored saver and the
 * holder's mh.b_2 format are passed to fd.c_2.D with a fresh k_2 writer. The writer's text then
 * becomes the body, tagged with the factory's content type.
 */
package converter;

import ih.e_2;

import nh.k_2;

import ph.e0_2;
import ph.t_2;

import retrofit2.Converter;

public final class RequestConverter implements Converter {
    public final SerializerHolder holder;
    public final e_2 saver;
    public final t_2 mediaType;

    public RequestConverter(t_2 contentType, ih.b_2 saver, SerializerHolder serializerHolder) {
        fd.c_2.q(contentType, "contentType");
        fd.c_2.q(serializerHolder, "serializer");
        this.mediaType = contentType;
        this.saver = saver;
        this.holder = serializerHolder;
    }

    @Override
    public final Object convert(Object value) {
        String string;
        SerializerHolder serializerHolder = this.holder;
        serializerHolder.getClass();
        t_2 contentType = this.mediaType;
        fd.c_2.q(contentType, "contentType");
        e_2 saver = this.saver;
        fd.c_2.q(saver, "saver");
        mh.b_2 json = (mh.b_2) serializerHolder.format;
        json.getClass();
        k_2 writer = new k_2();
        // writer.b() sits in finally, so it runs whether writing succeeds or throws; the string is
        // read from the writer before that call.
        try {
            fd.c_2.D(json, writer, saver, value);
            string = writer.toString();
        } finally {
            writer.b();
        }
        e0_2 create = e0_2.create(contentType, string);
        fd.c_2.p(create, "RequestBody.create(contentType, string)");
        return create;
    }
}
