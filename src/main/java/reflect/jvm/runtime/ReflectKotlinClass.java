/*
 * Wraps a loaded Class for Kotlin reflection, with identity based only on that Class. equals and
 * hashCode both use jClass, so two wrappers with different resolvers but the same class compare
 * equal and hash alike. toString prints this class's name followed by the wrapped class.
 */
package reflect.jvm.runtime;

import rf.y_2;

import xg.k_2;

public final class ReflectKotlinClass implements y_2 {
    public final Class<?> jClass;
    public final s9.d_2 resolver;

    public ReflectKotlinClass(Class<?> cls, s9.d_2 classResolver) {
        this.jClass = cls;
        this.resolver = classResolver;
    }

    public final yf.b_2 getClassId() {
        return kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2.a(this.jClass);
    }

    public final String getClassFilePath() {
        // The path is built from the class's getName() with ".class" appended.
        return k_2.R0(this.jClass.getName(), '.', '/').concat(".class");
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ReflectKotlinClass) && fd.c_2.f(this.jClass, ((ReflectKotlinClass) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return ReflectKotlinClass.class.getName() + ": " + this.jClass;
    }
}
