/*
 * Base for a coroutine-context element that holds its own key, given once in the constructor and
 * returned by getKey. fold calls the operation exactly once, with the accumulator and this
 * element. plus combines this element with another context. minusKey and get pass this element and
 * the requested key to shared helpers.
 */
package coroutines.context;

import coroutines.context.f_2;

import me.n_2;

import app.perf.z_2;

public abstract class AbstractContextElement implements ContextElement {
    public final f_2 key;

    public AbstractContextElement(f_2 elementKey) {
        this.key = elementKey;
    }

    @Override
    public CoroutineContext minusKey(f_2 otherKey) {
        return z_2.B0(this, otherKey);
    }

    @Override
    public ContextElement get(f_2 otherKey) {
        return z_2.i0(this, otherKey);
    }

    @Override
    public final Object fold(Object obj, n_2 operation) {
        // The operation is null-checked before it is invoked. plus makes the same check on its
        // context argument.
        fd.c_2.q(operation, "operation");
        return operation.invoke(obj, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        fd.c_2.q(coroutineContext, "context");
        return kotlin.coroutines.a_2.a(this, coroutineContext);
    }

    @Override
    public final f_2 getKey() {
        return this.key;
    }
}
