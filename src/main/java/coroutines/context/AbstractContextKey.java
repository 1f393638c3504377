/*
 * Key that stores a cast function and the topmost base key reached through a chain of such keys.
 */
package coroutines.context;

import coroutines.context.f_2;

import me.k_2;

public abstract class AbstractContextKey implements f_2 {
    public final k_2 safeCast;
    public final f_2 topmostKey;

    public AbstractContextKey(f_2 baseKey, k_2 safeCastFunction) {
        fd.c_2.q(baseKey, "baseKey");
        fd.c_2.q(safeCastFunction, "safeCast");
        this.safeCast = safeCastFunction;
        // A base that is itself an AbstractContextKey passes on its own topmostKey. So if key C is
        // built on key B, and B on a plain key A, then C stores A.
        this.topmostKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey) baseKey).topmostKey : baseKey;
    }
}
