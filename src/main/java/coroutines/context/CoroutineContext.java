/*
 * Context contract: look up or drop an entry by key, fold an accumulator over the context, and
 * combine two contexts.
 */
package coroutines.context;

import coroutines.context.f_2;

import me.n_2;

public interface CoroutineContext {
    CoroutineContext minusKey(f_2 key);

    ContextElement get(f_2 key);

    Object fold(Object obj, n_2 operation);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
