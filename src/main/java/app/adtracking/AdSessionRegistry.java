/*
 * Holds the process-wide session lists; sessions is handed out as a mutable list, while
 * getSessions gives only a read-only view of allSessions.
 */
package app.adtracking;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class AdSessionRegistry {
    public final ArrayList sessions = new ArrayList();
    public final ArrayList allSessions = new ArrayList();
    public static final AdSessionRegistry INSTANCE = new AdSessionRegistry();

    public Collection getSessions() {
        return Collections.unmodifiableCollection(this.allSessions);
    }
}
