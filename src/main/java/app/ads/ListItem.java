/*
 * Base type for list rows; getViewType returns 2 for native ad rows and 1 for value rows.
 */
package app.ads;

import kotlin.NoWhenBranchMatchedException;

public abstract class ListItem {
    public final int getViewType() {
        if (this instanceof NativeAdItem) {
            return 2;
        }
        if (this instanceof ValueItem) {
            return 1;
        }
        throw new NoWhenBranchMatchedException();
    }
}
