/*
 * Pushes the app's foreground or background state to tracked ad sessions and reports whether any
 * session's ad view has window focus. Both overrides walk AdSessionRegistry.INSTANCE, but b reads
 * its sessions list while c reads allSessions through getSessions, so the two can see different
 * sets.
 */
package app.adtracking;

import android.view.View;

import com.google.android.gms.internal.ads.aw0;

import java.util.Collection;
import java.util.Collections;

import bridge.ScriptBridge;

import session.TrackedAdSession;

public final class AdSessionNotifier extends aw0 {
    public static final AdSessionNotifier INSTANCE = new AdSessionNotifier();

    public AdSessionNotifier() {
        super(1);
    }

    @Override // com.google.android.gms.internal.ads.aw0
    public void b(boolean inForeground) {
        for (TrackedAdSession session : (Collection<TrackedAdSession>) Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.sessions)) {
            com.iab.omid.library.mmadbridge.publisher.a_2 mediaEvents = session.statePublisher;
            // Sessions whose publisher field b yields null get no setState call.
            if (mediaEvents.b.get() != null) {
                String str = inForeground ? "foregrounded" : "backgrounded";
                ScriptBridge.INSTANCE.callMethod(mediaEvents.i(), "setState", str, mediaEvents.a_5);
            }
        }
    }

    @Override // com.google.android.gms.internal.ads.aw0
    public boolean c() {
        for (TrackedAdSession session : (Collection<TrackedAdSession>) AdSessionRegistry.INSTANCE.getSessions()) {
            View view = (View) session.adViewRef.get();
            // An empty list, or no view that is both present and focused, makes c return false.
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
