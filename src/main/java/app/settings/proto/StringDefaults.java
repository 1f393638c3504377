/*
 * Holds one shared f0_2 built like the Int64Defaults entry, but with field type f twice and a
 * string default.
 */
package app.settings.proto;

import com.google.protobuf.WireFormat$FieldType;
import com.google.protobuf.f0_2;

public abstract class StringDefaults {

    public static final f0_2 defaultString =
            new f0_2(
                    WireFormat$FieldType.f,
                    WireFormat$FieldType.f,
                    "");
}
