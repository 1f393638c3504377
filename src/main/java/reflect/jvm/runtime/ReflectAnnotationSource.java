/*
 * Holds one reflected java.lang.annotation.Annotation as a source object. Its a() method has no
 * body.
 */
package reflect.jvm.runtime;

import constants.m0;

import java.lang.annotation.Annotation;

public final class ReflectAnnotationSource implements m0 {
    public final Annotation annotation;

    public ReflectAnnotationSource(Annotation annotation2) {
        this.annotation = annotation2;
    }

    @Override
    public final void a() {
    }
}
