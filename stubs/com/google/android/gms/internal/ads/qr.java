/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the SDK's side of a
 * loaded rewarded ad (zr.a); zzc() gives its response data.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import p6.y1_2;

public class qr {
    public y1_2 zzc() throws RemoteException {
        return new y1_2();
    }
}
