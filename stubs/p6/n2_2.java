/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the loader over the
 * stand-by loader p6.o2_2, used when building a loader fails; a load through it brings no ad.
 */
package p6;

public class n2_2 extends d0_2 {
    public n2_2(o2_2 loader) {
        super(null);
    }

    @Override
    public void p0(f2_2 request, int count) {
    }
}
