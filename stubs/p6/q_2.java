/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the SDK's client
 * singleton (f); b is its ad-loader factory.
 */
package p6;

public class q_2 {
    public static final q_2 f = new q_2();

    public final o_2 b = new o_2();
}
