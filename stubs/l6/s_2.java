/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the video options
 * under their internal name, built from the builder t3.k_2. Dropped like VideoOptions: the blank
 * stand-in ads play no video.
 */
package l6;

import com.google.android.gms.ads.VideoOptions;

public class s_2 extends VideoOptions {
    public s_2(t3.k_2 builder) {
    }
}
