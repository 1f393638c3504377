/*
 * Turns a Retrofit response body into an object in one of two modes fixed by kind at construction.
 * Kind 0 reads the whole body as text and parses it with the holder's mh.b_2 format and the ih.b_2
 * loader. Kind 1 streams body.charStream() through an ib.a_2 reader into the m_2 adapter. Each
 * mode returns only when nothing is left after the value, and any throwable raised while parsing
 * leaves onParseBody unchanged.
 */
package converter;

import cb.g_2;
import cb.m_2;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonToken;

import java.io.Reader;

import kotlinx.serialization.json.internal.WriteMode;

import nh.o_2;
import nh.r_2;

import ph.k0_2;

import retrofit2.Converter;

public final class ResponseConverter implements Converter {

    // 0: kotlinx.serialization body, 1: Gson body
    public final int kind;

    /**
     * Per kind: deserializer holds the SerializerHolder (0) or the m_2 adapter (1); source holds
     * the ih.b_2 loader, later read back as ih.a_2 (0), or the g_2 instance (1).
     */
    public final Object deserializer;
    public final Object source;

    public ResponseConverter(ih.b_2 loader, SerializerHolder serializerHolder) {
        this.kind = 0;
        fd.c_2.q(serializerHolder, "serializer");
        this.source = loader;
        this.deserializer = serializerHolder;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final Object onParseBody(k0_2 body) {
        RuntimeException sneakyThrow;
        try {
            switch (this.kind) {
                case 0:
                    fd.c_2.q(body, "value");
                    SerializerHolder serializerHolder = (SerializerHolder) this.deserializer;
                    ih.a_2 loader = (ih.a_2) this.source;
                    serializerHolder.getClass();
                    fd.c_2.q(loader, "loader");
                    // The kind 0 path reads the entire body into one string before parsing, so the
                    // full response is held in memory at once.
                    String string = body.string();
                    fd.c_2.p(string, "body.string()");
                    mh.b_2 json = (mh.b_2) serializerHolder.format;
                    json.getClass();
                    r_2 lexer = new r_2(string);
                    Object result = new o_2(json, WriteMode.OBJ, lexer, loader.a(), null).a0(loader);
                    if (lexer.g() == 10) {
                        return result;
                    }
                    r_2.p(lexer, "Expected EOF after parsing, but had " + lexer.e.charAt(lexer.a - 1) + " instead", 0, null, 6);
                    throw null;
                default:
                    g_2 gson = (g_2) this.source;
                    Reader charStream = body.charStream();
                    gson.getClass();
                    ib.a_2 jsonReader = new ib.a_2(charStream);
                    jsonReader.c = gson.j;
                    // This finally closes body whether the read succeeds, stops on leftover
                    // content, or throws.
                    try {
                        Object value = ((m_2) this.deserializer).b(jsonReader);
                        if (jsonReader.R() == JsonToken.END_DOCUMENT) {
                            return value;
                        }
                        throw new JsonIOException("JSON document was not fully consumed.");
                    } finally {
                        body.close();
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so any throwable caught here leaves this method as is,
            // including checked ones such as an IOException from reading the body; the throw below
            // only satisfies the compiler.
            sneakyThrow = sneakyThrow(thrown);
        }
        throw sneakyThrow;
    }

    @Override
    public final Object convert(Object obj) {
        switch (this.kind) {
            case 0:
                return onParseBody((k0_2) obj);
            default:
                return onParseBody((k0_2) obj);
        }
    }

    /**
     * Kind 1 needs no SerializerHolder; parsing uses only the g_2 instance and the adapter.
     */
    public ResponseConverter(g_2 gson, m_2 adapter) {
        this.kind = 1;
        this.source = gson;
        this.deserializer = adapter;
    }
}
