/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the stand-by loader
 * the app falls back on when building a loader fails (see p6.n2_2); it loads nothing.
 */
package p6;

public class o2_2 {
}
