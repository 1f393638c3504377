/*
 * Wraps the single format object that the converters share and cast to mh.b_2.
 */
package converter;

import ih.f_2;

import mh.m_2;

public final class SerializerHolder {
    public final f_2 format;

    public SerializerHolder(m_2 format) {
        this.format = format;
    }
}
