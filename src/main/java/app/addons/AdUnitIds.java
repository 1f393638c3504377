/*
 * Reads seven ad unit ids from the app's string resources once, when the class is first
 * initialized, and keeps six of them as constants. Every read goes through getAppResources, which
 * needs the running application instance. Any field must therefore be touched only after that
 * instance exists. Otherwise the exception thrown in the static block surfaces as
 * ExceptionInInitializerError, and every later use of the class fails with NoClassDefFoundError
 * instead of retrying.
 */
package app.addons;

import android.content.Context;
import android.content.res.Resources;

import com.dradevik.pe.addons.mods.MainApplication;
import com.dradevik.pe.addons.mods.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdUnitIds {
   public static final String rewardedAdId;
   public static final String nativeHasMediaViewAdId;
   public static final String interstitialAdId;
   public static final String interstitialOpenAdId;
   public static final String interstitialBackwardAdId;
   public static final String interstitialBackgroundAdId;

   static {
      // Each lookup is followed by a not-null check that throws NullPointerException, so no final
      // field is ever left holding null.
      String rewardedValue = getAppResources().getString(R.string.ads_rewarded_id);
      Intrinsics.checkNotNullExpressionValue(rewardedValue, "getString(...)");
      rewardedAdId = rewardedValue;
      String value = getAppResources().getString(R.string.ads_native_no_media_view_id);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      value = getAppResources().getString(R.string.ads_native_has_media_view_id);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      nativeHasMediaViewAdId = value;
      value = getAppResources().getString(R.string.ads_native_full_screen_id);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      value = getAppResources().getString(R.string.ads_interstitial_id);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      interstitialAdId = value;
      value = getAppResources().getString(R.string.ads_interstitial_open_id);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      interstitialOpenAdId = value;
      value = getAppResources().getString(R.string.ads_interstitial_backward_id);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      interstitialBackwardAdId = value;
      value = getAppResources().getString(R.string.ads_interstitial_background_id);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      interstitialBackgroundAdId = value;
   }

   public static Resources getAppResources() {
      Context instance = MainApplication.Companion.getInstance();
      // A missing instance throws UninitializedPropertyAccessException naming instance. That
      // helper always throws, so the throw null after it is never reached.
      if(instance == null) {
         Intrinsics.throwUninitializedPropertyAccessException("instance");
         throw null;
      }

      Resources resources = instance.getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
      return resources;
   }
}
