/*
 * Wraps a Java element, null-checked in the constructor, as a source object. Its a() method does
 * nothing, and toString prints this class's name followed by the element.
 */
package reflect.jvm.runtime;

import constants.m0;

import gf.i_2;

public final class JavaElementSource implements m0 {
    public final i_2 javaElement;

    public JavaElementSource(i_2 element) {
        fd.c_2.q(element, "javaElement");
        this.javaElement = element;
    }

    @Override
    public final void a() {
    }

    @Override
    public final String toString() {
        return JavaElementSource.class.getName() + ": " + this.javaElement;
    }
}
