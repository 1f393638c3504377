/*
 * Records one view together with its obstruction purpose, keeping the view in a tw0 wrapper plus
 * its class name.
 */
package app.adtracking;

import android.view.View;

import com.google.android.gms.internal.ads.tw0;
import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;

public final class FriendlyObstructionEntry {
    public final String detailReason;
    public final FriendlyObstructionPurpose purpose;
    public final String viewClassName;
    public final tw0 viewRef;

    public FriendlyObstructionEntry(View view, FriendlyObstructionPurpose purpose) {
        this.viewRef = new tw0(view);
        // getCanonicalName gives null for anonymous and local view classes.
        this.viewClassName = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.detailReason = null;
    }
}
