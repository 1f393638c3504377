/*
 * Handles completion of a Play review-info request started from a detail screen. On success it
 * launches the in-app review flow on the stored activity with the returned ReviewInfo and runs the
 * callback when that flow ends. On a failed request it runs the callback at once, so the caller
 * carries on whether or not a review was shown.
 */
package listeners;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.dradevik.pe.addons.mods.ui.detail.DetailActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
   public final com.google.android.play.core.review.ReviewManager reviewManager;
   public final FragmentActivity activity;
   public final Function0 callback;

   /**
    * Accepts only a DetailActivity but stores it as FragmentActivity, which is all
    * launchReviewFlow needs.
    */
   public ReviewRequestListener(com.google.android.play.core.review.ReviewManager reviewManager,
                                DetailActivity activity,
                                Function0 callback) {
      this.reviewManager = reviewManager;
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final void onComplete(Task request) {
      com.google.android.play.core.review.ReviewManager manager = reviewManager;
      Intrinsics.checkNotNullParameter(manager, "$manager");
      FragmentActivity host = activity;
      Intrinsics.checkNotNullParameter(host, "$this_showRatingDialog");
      Function0 onDone = callback;
      Intrinsics.checkNotNullParameter(onDone, "$callback");
      Intrinsics.checkNotNullParameter(request, "request");
      if (request.isSuccessful()) {
         Object result = request.getResult();
         // The result is read only after a successful request. The stored manager is cast back to
         // ReviewManager, the type the constructor requires.
         Task flow = ((com.google.android.play.core.review.ReviewManager) manager).launchReviewFlow(host, (ReviewInfo) result);
         // The completion listener fires on both success and failure of the flow, so the callback
         // runs once the flow finishes either way.
         flow.addOnFailureListener(e -> onDone.invoke()).addOnCompleteListener(task -> onDone.invoke());
      } else {
         // No review flow is launched here and getResult is never read.
         onDone.invoke();
      }
   }
}
