/*
 * Wraps one loaded NativeAd as a list row whose equality, hash code and text form depend only on
 * that ad.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdItem extends ListItem {

    public final NativeAd nativeAd;

    public NativeAdItem(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        this.nativeAd = nativeAd;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativeAdItem)) {
            return false;
        }
        NativeAdItem nativeAdItem = (NativeAdItem) other;
        // Intrinsics.areEqual tolerates null, although the constructor already rejects a null ad.
        return Intrinsics.areEqual(this.nativeAd, nativeAdItem.nativeAd);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Matches equals: two items holding the same ad give the same hash code.
        return this.nativeAd.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        NativeAd nativeAd = this.nativeAd;
        return "Ad(nativeAd=" + nativeAd + ")";
    }
}
