/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the mediation
 * adapter creator handed to a native ad loader. No mediation network is served, so it is empty.
 */
package com.google.android.gms.internal.ads;

public class mn {
}
