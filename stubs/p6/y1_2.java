/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the response data of
 * a loaded ad, which l6.q_2 (ResponseInfo) is made from. The stand-in ads have none to carry.
 */
package p6;

public class y1_2 {
}
