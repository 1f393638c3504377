/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the LoadAdError
 * under its internal name, as l6.b_2.b receives it (no stand-in load fails).
 */
package l6;

import com.google.android.gms.ads.LoadAdError;

public class l_2 extends LoadAdError {
    public l_2(LoadAdError error) {
        super(0, error.getMessage(), null);
    }
}
