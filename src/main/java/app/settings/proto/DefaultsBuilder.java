/*
 * Passes the Defaults default instance to the m_2 superclass constructor; nothing else.
 */
package app.settings.proto;

public final class DefaultsBuilder extends com.google.protobuf.m_2 {
    public DefaultsBuilder() {
        super(Defaults.getDefaultInstance());
    }
}
