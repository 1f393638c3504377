package hilt;

import android.os.Looper;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Collects closeables for one ViewModel component. close must run on the main thread.
 */
public final class CloseableRegistry {
    public static Thread mainThread;
    public final HashSet<Object> closeables = new HashSet<>();

    public final void close() {
        // The main looper's thread is looked up once and then reused.
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        // A call from any other thread gets IllegalStateException.
        if ((Thread.currentThread() == mainThread) == true) {
            Iterator<Object> it = this.closeables.iterator();
            while (it.hasNext()) {
                ((RetainedLifecycle.OnClearedListener) it.next()).onCleared();
            }
            return;
        }
        throw new IllegalStateException("Must be called on the Main thread.");
    }
}
