/*
 * Stand-in for Google Play's In-App Review API (com.google.android.play.core.review), which is not
 * served here. Nothing is shown: requestReviewFlow completes at once with a ReviewInfo, and
 * launchReviewFlow completes at once as the real flow does when it is over (the API never says
 * whether a review was left). Callers count the flows they launched through launchedFlows.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    /** How many review flows were launched in this process. */
    public static int launchedFlows;

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launchedFlows++;
        return Tasks.forResult(null);
    }
}
