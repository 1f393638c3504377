/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the SDK's side of a
 * loaded interstitial ad (cm.c); M1() gives its response data.
 */
package p6;

import android.os.RemoteException;

public class k0_2 {
    public y1_2 M1() throws RemoteException {
        return new y1_2();
    }
}
