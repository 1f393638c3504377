/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the ad-loader
 * factory of the client singleton (p6.q_2.f.b); p6.k_2 makes the loaders from it.
 */
package p6;

public class o_2 {
}
