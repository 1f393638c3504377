/*
 * Holds a set of objects to close and lets close run only on the main thread. The main looper's
 * thread is cached in a shared static field the first time it is needed.
 */
package hilt;

import android.os.Looper;

import com.google.android.gms.internal.measurement.f4_2;
import com.mbridge.msdk.click.p_2;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry {
    public final HashSet<Object> closeables = new HashSet<>();

    public final void close() {
        // Fills the shared field lazily, so later calls skip the Looper lookup.
        if (f4_2.l == null) {
            f4_2.l = Looper.getMainLooper().getThread();
        }
        // A call from any other thread gets IllegalStateException. On the main thread with an
        // empty set, the call simply returns.
        if ((Thread.currentThread() == f4_2.l) == true) {
            Iterator<Object> it = this.closeables.iterator();
            if (it.hasNext()) {
                p_2.w(it.next());
                throw null;
            }
            return;
        }
        throw new IllegalStateException("Must be called on the Main thread.");
    }
}
