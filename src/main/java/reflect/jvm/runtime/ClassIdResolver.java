/*
 * Resolves a class-id request to a runtime class wrapper. It builds a class name from the id's
 * package and relative name, loads it through the held ClassLoader, and wraps the class if one was
 * loaded.
 */
package reflect.jvm.runtime;

import com.google.android.gms.common.internal.w_2;

import if_.i_2;

import xg.k_2;

public final class ClassIdResolver {
    public final ClassLoader classLoader;

    public ClassIdResolver(ClassLoader classLoader2) {
        this.classLoader = classLoader2;
    }

    public final kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2 resolveClass(i_2 request) {
        yf.b_2 classId = request.a;
        yf.c_2 packageFqName = classId.h();
        fd.c_2.p(packageFqName, "classId.packageFqName");
        String relativeName = k_2.R0(classId.i().b(), '.', '$');
        // When d() is false, the package name from b() and the relative name are joined with a
        // dot. Otherwise the relative name is used on its own.
        String className = !packageFqName.d() ? packageFqName.b() + "." + relativeName : relativeName;
        Class loadedClass = w_2.y0(this.classLoader, className);
        // A null load result gives null instead of a wrapper.
        return loadedClass != null ? new kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2(loadedClass) : null;
    }
}
