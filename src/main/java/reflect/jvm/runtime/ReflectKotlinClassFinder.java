/*
 * Finds a Kotlin class for a class id after null-checking both arguments. It forms a class name
 * from the id's package and relative name, loads it through the held ClassLoader, and wraps the
 * loaded class first as a ReflectKotlinClass and then in a t_2 result. The ClassLoader and cache
 * are created or set once in the constructor.
 */
package reflect.jvm.runtime;

import com.google.android.gms.common.internal.w_2;

import rf.t_2;
import rf.u_2;

import xe.j_2;

import xg.k_2;

public final class ReflectKotlinClassFinder implements u_2 {
    public final mg.c_2 cache;
    public final ClassLoader classLoader;

    public ReflectKotlinClassFinder(ClassLoader classLoader2) {
        this.classLoader = classLoader2;
        this.cache = new mg.c_2();
    }

    public final t_2 findKotlinClass(yf.b_2 classId, xf.g_2 jvmMetadataVersion) {
        fd.c_2.q(classId, "classId");
        fd.c_2.q(jvmMetadataVersion, "jvmMetadataVersion");
        String relativeName = k_2.R0(classId.i().b(), '.', '$');
        String className = relativeName;
        // A package prefix, when present, is joined to the relative name with a dot. This matches
        // how ClassIdResolver builds its name.
        if (!classId.h().d()) {
            className = classId.h() + "." + relativeName;
        }
        Class loadedClass = w_2.y0(this.classLoader, className);
        // Either a failed load or a null result from j_2.i leads to the null return below.
        ReflectKotlinClass kotlinClass = loadedClass != null ? j_2.i(loadedClass) : null;
        if (kotlinClass != null) {
            return new t_2(kotlinClass);
        }
        return null;
    }
}
