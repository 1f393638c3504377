/*
 * Supplies session settings from the app's manifest meta-data, which is read once in the
 * constructor and kept in metaData. Each getter returns null when its key is absent, so a caller
 * can tell an unset value from a set one. fetchRemoteConfig does no work, because these values
 * cannot change while the process runs.
 */
package sessions;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import be.Unit;

import coroutines.context.Continuation;

import kotlin.time.DurationUnit;

import app.perf.c0;

import yg.Duration;

public final class ManifestSessionConfigs implements SessionConfigsSource {
    public final Bundle metaData;

    public ManifestSessionConfigs(Context context) {
        Object result;
        try {
            // 128 is PackageManager.GET_META_DATA. Without it, ApplicationInfo.metaData is not
            // filled in.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);

            Bundle bundle = appInfo.metaData;
            if (bundle == null) {
                // When there is no meta-data, the empty bundle makes every getter see a missing
                // key and return null.
                bundle = Bundle.EMPTY;
            }
            result = bundle;
        } catch (Throwable thrown) {
            // Failures such as an unknown package reach the constructor's caller unchanged,
            // through rethrow.
            throw rethrow(thrown);
        }
        metaData = (Bundle) result;
    }

    @Override // sessions.SessionConfigsSource
    public final Boolean getSessionEnabled() {
        Bundle bundle = metaData;
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override
    public final Object fetchRemoteConfig(Continuation continuation) {
        return Unit.a;
    }

    @Override
    public final Duration getSessionRestartTimeout() {
        Duration duration;
        Bundle bundle = metaData;
        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The int is taken as a count of seconds. Bundle.getInt reads 0 when the key holds a
            // value of another type.
            duration = new Duration(c0.w0(bundle.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS));
        } else {
            duration = null;
        }
        return duration;
    }

    @Override
    public final Double getSamplingRate() {
        Bundle bundle = metaData;
        if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            return Double.valueOf(bundle.getDouble("firebase_sessions_sampling_rate"));
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
