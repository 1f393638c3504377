/*
 * Tracks whether the app is in the foreground and, on each background-to-foreground switch, stamps
 * the time and passes it to every registered session when sessionsActive is set. The foreground
 * flag is stored after the check, so the next call compares against it.
 */
package app.adtracking;

import com.google.android.gms.internal.ads.aw0;

import java.util.Date;
import java.util.Iterator;

import session.TrackedAdSession;

import timing.DateSource;

public final class AppStateTracker implements AppStateListener {
    public static final AppStateTracker DEFAULT = new AppStateTracker(new aw0(1));
    public Date lastForegroundTime;
    public final DateSource lock = new DateSource(13);
    public boolean foreground = false;
    public boolean sessionsActive = false;
    public final aw0 handler;

    @Override // app.adtracking.AppStateListener
    public void onStateChanged(boolean foreground) {
        if (!this.foreground && foreground) {
            this.lock.getClass();
            Date now = new Date();
            // If the clock has not moved past the last stamp, for example two switches in the same
            // millisecond, nothing is recorded or sent, though foreground is still updated below.
            if (this.lastForegroundTime == null || now.after(this.lastForegroundTime)) {
                this.lastForegroundTime = now;
                if (this.sessionsActive) {
                    Iterator it = AdSessionRegistry.INSTANCE.getSessions().iterator();
                    while (it.hasNext()) {
                        TrackedAdSession adSession = (TrackedAdSession) it.next();
                        com.iab.omid.library.mmadbridge.publisher.a_2 mediaEvents = adSession.statePublisher;
                        Date date = this.lastForegroundTime;
                        mediaEvents.c(date != null ? (Date) date.clone() : null);
                    }
                }
            }
        }
        this.foreground = foreground;
    }

    public AppStateTracker(aw0 handler) {
        this.handler = handler;
    }
}
