/*
 * Holds one shared f0_2 built from two wire field types, the second being INT64, and a zero long
 * default.
 */
package app.settings.proto;

import com.google.protobuf.WireFormat$FieldType;
import com.google.protobuf.f0_2;

public abstract class Int64Defaults {

    public static final f0_2 defaultInt64 =
            new f0_2(
                    WireFormat$FieldType.f,
                    WireFormat$FieldType.INT64,
                    0L);

}
