/*
 * Wraps the string in an o1.l_2, then returns an l_2 around a block holding both flows.
 */
package fxc.dev.common.extension.flow;

import ch.l_2;

public abstract class ConcatKt {
    public static final l_2 concat(o1.l_2 flow, String value) {
        o1.l_2 valueFlow = new o1.l_2(value, 4);
        ConcatKt$concat$1 block = new ConcatKt$concat$1(valueFlow, flow, null);
        return new l_2(block);
    }
}
