/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): its logger. Here each
 * call writes the message and the exception to android.util.Log under the tag "Ads".
 */
package ei;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** An error (a loader that could not be built, ads that could not be loaded). */
    public static void k(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    /** A warning (one setup step of a loader failed). */
    public static void n(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    /** A warning (a remote call failed). */
    public static void o(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
