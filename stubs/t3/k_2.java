/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the video options
 * builder under its internal name; a = start muted. The blank stand-in ads play no video.
 */
package t3;

import com.google.android.gms.ads.VideoOptions;

public class k_2 extends VideoOptions.Builder {
    public boolean a;
}
