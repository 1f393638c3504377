/*
 * A coroutine context that also exposes a key through getKey.
 */
package coroutines.context;

import coroutines.context.f_2;

public interface ContextElement extends CoroutineContext {
    f_2 getKey();
}
