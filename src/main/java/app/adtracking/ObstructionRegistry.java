/*
 * Keeps a list of FriendlyObstructionEntry objects and finds the one registered for a given view.
 */
package app.adtracking;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class ObstructionRegistry {

    public static final int NONE;
    public final ArrayList entries = new ArrayList();

    static {
        NONE = 0;
        // The compiled pattern is not kept.
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }

    public FriendlyObstructionEntry findEntry(View view) {
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            FriendlyObstructionEntry entry = (FriendlyObstructionEntry) it.next();
            // Matches by reference, not equals, and returns the first hit; with no match, or an
            // empty list, the result is null.
            if (entry.viewRef.get() == view) {
                return entry;
            }
        }
        return null;
    }
}
