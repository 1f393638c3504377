/* Stand-in for Google Play's In-App Review API (see ReviewManager): the token of one review flow. */
package com.google.android.play.core.review;

public class ReviewInfo {
}
