package listeners;

import androidx.fragment.app.c0;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.messaging.b0_2;
import com.dradevik.pe.addons.mods.ui.detail.DetailActivity;

import functions.Function0;

import hilt.Intrinsics;

/**
 * Handles the result of the review-info request. The callback runs on both paths, so the caller
 * continues whether or not the review flow can start.
 */
public final class ReviewRequestListener implements OnCompleteListener {
   public final com.google.android.play.core.review.a_2 reviewManager;
   public final c0 activity;
   public final Function0 callback;

   public ReviewRequestListener(com.google.android.play.core.review.c_2 reviewManager,
                                DetailActivity activity,
                                Function0 callback) {
      this.reviewManager = reviewManager;
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final void onComplete(Task request) {
      com.google.android.play.core.review.a_2 manager = reviewManager;
      Intrinsics.checkNotNullParameter(manager, "$manager");
      c0 host = activity;
      Intrinsics.checkNotNullParameter(host, "$this_showRatingDialog");
      Function0 onDone = callback;
      Intrinsics.checkNotNullParameter(onDone, "$callback");
      Intrinsics.checkNotNullParameter(request, "request");
      if (request.isSuccessful()) {
         Object result = request.getResult();
         // The result is read only after a successful request. The stored manager is cast back to
         // c_2, the type the constructor requires.
         Task flow = ((com.google.android.play.core.review.c_2) manager).a(host, (ReviewInfo) result);
         // The same callback is handed to both the failure listener and the completion listener.
         flow.addOnFailureListener(new b0_2(onDone, 22)).addOnCompleteListener(new b0_2(onDone, 3));
      } else {
         // If the review info could not be obtained, the review flow is skipped.
         onDone.invoke();
      }
   }
}
