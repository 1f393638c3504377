/*
 * Plain holder that pairs two resolvers as kotlinClassResolver and javaClassResolver. The
 * constructor takes the Kotlin-side resolver first and the Java-side one second.
 */
package reflect.jvm.runtime;

import lg.k_2;

public final class ReflectClassFinderPair {
    public final com.google.android.gms.internal.measurement.c_2 javaClassResolver;
    public final k_2 kotlinClassResolver;

    public ReflectClassFinderPair(k_2 kotlinResolver, com.google.android.gms.internal.measurement.c_2 javaResolver) {
        this.kotlinClassResolver = kotlinResolver;
        this.javaClassResolver = javaResolver;
    }
}
