/*
 * Extends ContextElement with a constant defaultValue, which initDefaultValue sets to 0.
 */
package coroutines.context;

public interface ContextKey extends ContextElement {
    public static final int defaultValue = initDefaultValue();

    static int initDefaultValue() {
        return 0;
    }
}
