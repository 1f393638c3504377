/*
 * Dispatches many unrelated callback interfaces through one class. Each instance pairs a target c
 * with an int kind b, and each method casts c to the type it needs, so the caller must pair the
 * right target with the method that will be called. The kind is read only by l, b(int,long),
 * onAdShowed, onAdClicked and onAdDismissed to choose a branch. One group writes protobuf-style
 * fields to a g5_2: U writes the tag with wire type 0 varint, 1 fixed 64-bit, 2 length-delimited,
 * 3 group start, 4 group end or 5 fixed 32-bit, and then a value method writes the payload. Other
 * methods forward Audience Network activity lifecycle calls, Pangle ad events, consent, crash,
 * navigation, swipe-dismiss, JSON logging and request timing.
 */
package com.facebook.ads;

import accessibility.CommandArguments;
import accessibility.ViewCommand;

import adload.LoadedAd;

import adsapi.AdErrorInfo;

import adsflags.FlagRegistry;

import analytics.EventLogger;
import analytics.EventLoggerImpl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import callbacks.RequestCallback;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.i_2;
import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.common.internal.d_2;
import com.google.android.gms.common.internal.e_2;
import com.google.android.gms.internal.ads.c70;
import com.google.android.gms.internal.ads.ch_2;
import com.google.android.gms.internal.ads.h0_2;
import com.google.android.gms.internal.ads.jx0;
import com.google.android.gms.internal.ads.k31;
import com.google.android.gms.internal.ads.qf1;
import com.google.android.gms.internal.ads.qy0;
import com.google.android.gms.internal.ads.s40;
import com.google.android.gms.internal.ads.vg_2;
import com.google.android.gms.internal.measurement.g5_2;
import com.google.android.gms.internal.measurement.l6_2;
import com.google.android.gms.internal.measurement.q5_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.z4_2;
import com.google.android.gms.internal.measurement.zzhm;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.l_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.b0_2;
import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.ui.main.MainActivity;

import compat.ContextCompatLock;
import compat.ContextDirs;

import consent.ConsentModule;
import consent.ConsentModuleProvider;
import consent.ConsentRequester;
import consent.ValueProvider;

import crashhandling.CrashReportTask;
import crashhandling.TaskAwaiter;

import errors.AdErrors;

import hilt.Intrinsics;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;

import jsonlog.Digests;
import jsonlog.JsonLogState;
import jsonlog.JsonWritable;

import mediation.AdCallback;

import menu.MenuCallback;
import menu.MenuModel;

import overlay.OverlayEventHandler;

import pangle.InterstitialAdWrapper;
import pangle.RewardedAdWrapper;

import requests.RequestSession;

import reward.RewardItemWrapper;

import viewcompat.ViewCompatState;

public final class b_2
        implements AudienceNetworkActivityApi,
        PAGInterstitialAdInteractionListener,
        PAGRewardedAdInteractionListener,
        JsonWritable,
        jx0,
        k31,
        d_2,
        j_2,
        com.google.android.gms.common.internal.c_2,
        ValueProvider,
        UserMessagingPlatform.OnConsentFormLoadFailureListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener,
        ViewCommand,
        com.google.android.material.button.a_2,
        MenuCallback,
        RequestCallback {
   /**
    * Kind chosen by the constructor, for example 18 for the g5_2 writer, 23 for swipe dismiss, 24
    * for a Bundle and 29 for the app-id preferences.
    */
   public int b;

   /**
    * Target object; a method given a target of another type throws ClassCastException on its cast.
    */
   public Object c;

   /**
    * Stores the target and kind as given, without checks.
    */
   public b_2(Object o, int kind) {
      this.b = kind;
      this.c = o;
   }

   /**
    * Writes the raw IEEE 754 bits with wire type 1, so NaN payloads survive unchanged; for
    * example, 1.0 becomes 0x3FF0000000000000.
    */
   public final void m(double d, int i) {
      g5_2 output = (g5_2) c;
      // getClass() only forces a NullPointerException when c is null, before any byte is written.
      output.getClass();
      long l = Double.doubleToRawLongBits(d);
      output.U(i, 1);
      output.G(l);
   }

   /**
    * Forwards the connection failure unchanged to the i_2 target.
    */
   @Override // com.google.android.gms.common.api.internal.j_2
   public final void Q(ConnectionResult connectionResult) {
      ((i_2) c).Q(connectionResult);
   }

   /**
    * Writes the raw float bits with wire type 5; for example, 1.0f becomes 0x3F800000.
    */
   public final void n(float f, int i) {
      g5_2 output = (g5_2) c;
      output.getClass();
      int k = Float.floatToRawIntBits(f);
      output.U(i, 5);
      output.F(k);
   }

   /**
    * D and w are identical: a varint tag followed by the 64-bit value through P.
    */
   public final void D(int i, long j) {
      g5_2 output = (g5_2) c;
      output.U(i, 0);
      output.P(j);
   }

   public final void w(int i, long j) {
      g5_2 output = (g5_2) c;
      output.U(i, 0);
      output.P(j);
   }

   /**
    * Writes the 64-bit value as a fixed-width field through G rather than as a varint.
    */
   public final void z(int i, long j) {
      g5_2 output = (g5_2) c;
      output.U(i, 1);
      output.G(j);
   }

   /**
    * A and v are identical: a fixed 32-bit field written through F.
    */
   public final void A(int i, int i2) {
      g5_2 output = (g5_2) c;
      output.U(i, 5);
      output.F(i2);
   }

   // ZigZag-encodes the signed 64-bit value before writing it as a varint.
   public final void B(int i, long j) {
      g5_2 output = (g5_2) c;
      output.U(i, 0);
      // For example, j = -1 gives -1 ^ -2 = 1 and j = 1 gives 0 ^ 2 = 2, so small negative values
      // stay short.
      output.P(j >> 63 ^ j << 1);
   }

   public final void v(int i, int i2) {
      g5_2 output = (g5_2) c;
      output.U(i, 5);
      output.F(i2);
   }

   // ZigZag-encodes the signed 32-bit value before writing it as a varint.
   public final void C(int i, int i2) {
      g5_2 output = (g5_2) c;
      output.U(i, 0);
      // For example, i2 = -2 gives -1 ^ -4 = 3.
      output.T(i2 >> 31 ^ i2 << 1);
   }

   /**
    * o and y use the same varint tag as E but write the value through O instead of T.
    */
   public final void o(int i, int i2) {
      g5_2 output = (g5_2) c;
      output.U(i, 0);
      output.O(i2);
   }

   public final void E(int i, int i2) {
      g5_2 output = (g5_2) c;
      output.U(i, 0);
      output.T(i2);
   }

   public final void y(int i, int i2) {
      g5_2 output = (g5_2) c;
      output.U(i, 0);
      output.O(i2);
   }

   /**
    * A boolean is written as a varint field with a single byte, 1 for true or 0 for false.
    */
   public final void s(int i, boolean z) {
      g5_2 output = (g5_2) c;
      byte b;
      if (z) {
         b = 1;
      } else {
         b = 0;
      }
      output.U(i, 0);
      output.E(b);
   }

   /**
    * Writes the bytes as a length-delimited field through H.
    */
   public final void q(int i, zzhm zzhm) {
      g5_2 output = (g5_2) c;
      output.U(i, 2);
      output.H(zzhm);
   }

   /**
    * Length-delimited submessage: the size from a(schema) is written first, then schema.f
    * serializes into output.d. The g5_2 constructor sets output.d to this wrapper, so nested
    * fields route back through these methods. The size must match the bytes written, or a reader
    * mis-frames the stream.
    */
   public final void x(int i, x6_2 schema, Object obj) {
      g5_2 output = (g5_2) c;
      l6_2 message = (l6_2) obj;
      output.U(i, 2);
      output.T(((z4_2) message).a(schema));
      schema.f(message, output.d);
   }

   /**
    * Group encoding: a start tag with wire type 3, the message body, then an end tag with wire
    * type 4 for the same field number.
    */
   public final void r(int i, x6_2 schema, Object obj) {
      g5_2 output = (g5_2) c;
      l6_2 message = (l6_2) obj;
      output.U(i, 3);
      schema.f(message, output.d);
      output.U(i, 4);
   }

   /**
    * Writes only the group end tag, leaving the matching start to the caller.
    */
   public final void u(int i) {
      ((g5_2) c).U(i, 4);
   }

   /**
    * The kind-18 writer always reports 1; any other kind treats c as a zzhm and returns its w().
    */
   public final int l() {
      int size;
      switch (b) {
         case 18:
         {
            size = 1;
            break;
         }
         default:
         {
            size = ((zzhm) c).w();
            break;
         }
      }
      return size;
   }

   /**
    * c must be the Bundle that the kind-24 constructor creates.
    */
   public final void k(String str, String str2) {
      Intrinsics.q(str2, "value");
      ((Bundle) c).putString(str, str2);
   }

   /**
    * This and the other activity callbacks below forward to a static helper on
    * AudienceNetworkActivity, with c as the activity.
    */
   @Override
   public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter,
                          String[] strArr) {
      AudienceNetworkActivity.access$1201((AudienceNetworkActivity) c, str, fileDescriptor, printWriter, strArr);
   }

   /**
    * Stores the overlay id only when it is non-empty and the ch_2.db flag reads false, then
    * dispatches on the event code. Codes 8152, 8153 and 8155 fire opened, clicked and close
    * events. Code 8157 clears the id, the data and the open flag without firing an event. Codes
    * 8160 to 8162 fire a failure with the code as text, for example {"error":"8161"}. Any other
    * code is ignored.
    */
   public final void t(qy0 qy0) {
      OverlayEventHandler handler;
      handler = (OverlayEventHandler) c;
      handler.getClass();
      String string2 = qy0.b;
      if (!TextUtils.isEmpty(string2)) {
         vg_2 flag = ch_2.db;
         if (!((Boolean) FlagRegistry.INSTANCE.reader.read(flag)).booleanValue()) {
            handler.overlayId = string2;
         }
      }
      int i = qy0.a;
      switch (i) {
         case 8152:
            handler.dispatchEvent("onLMDOverlayOpened", new HashMap<>());
            break;
         case 8153:
            handler.dispatchEvent("onLMDOverlayClicked", new HashMap<>());
            break;
         case 8155:
            handler.dispatchEvent("onLMDOverlayClose", new HashMap<>());
            break;
         case 8157:
            handler.overlayId = null;
            handler.overlayData = null;
            handler.overlayOpen = false;
            break;
         case 8160:
         case 8161:
         case 8162:
         {
            HashMap hashMap = new HashMap<>();
            hashMap.put("error", String.valueOf(i));
            handler.dispatchEvent("onLMDOverlayFailedToOpen", hashMap);
            break;
         }
         default:
            break;
      }
   }

   /**
    * Accessibility dismiss: returns false when the behavior's r rejects the view; otherwise it
    * slides the view off by its full width and hides it.
    */
   @Override
   public final boolean perform(View view, CommandArguments arguments) {
      if (!((SwipeDismissBehavior) this.c).r(view)) {
         return false;
      }
      WeakHashMap weakHashMap = ViewCompatState.viewMap;
      boolean z = view.getLayoutDirection() == 1;
      int i2 = ((SwipeDismissBehavior) this.c).d;
      // Slides left when d is 0 in a right-to-left layout (direction 1) or when d is 1 in a
      // left-to-right one; for example, d = 0, RTL and width 300 gives offset -300.
      boolean z3 = (i2 == 0 && z) || (i2 == 1 && !z);
      int width = view.getWidth();
      if (z3) {
         width = -width;
      }
      view.offsetLeftAndRight(width);
      view.setAlpha(0.0F);
      ((SwipeDismissBehavior) this.c).getClass();
      return true;
   }

   /**
    * Maps the tapped item to a tab: home 0, favorite 1, search 2, download 3, and any other id 4.
    * Nothing happens when no listener is set. The method returns false in every case.
    */
   @Override
   public final boolean a(MenuModel menu, MenuItem menuItem) {
      l_2 navigationView = (l_2) this.c;
      int i = l_2.h;
      navigationView.getClass();
      com.google.android.material.navigation.j_2 listener = ((l_2) this.c).g;
      if (listener != null) {
         MainActivity mainActivity = (MainActivity) ((b0_2) listener).c;
         int i2 = MainActivity.DEFAULT_TAB;
         Intrinsics.q(mainActivity, "this$0");
         Intrinsics.q(menuItem, "it");
         int itemId = menuItem.getItemId();
         if (itemId == R.id.navHome) {
            mainActivity.selectTab(0);
         }
         else if (itemId == R.id.navFavorite) {
            mainActivity.selectTab(1);
         }
         else if (itemId == R.id.navSearch) {
            mainActivity.selectTab(2);
         }
         else if (itemId == R.id.navDownload) {
            mainActivity.selectTab(3);
         }
         else {
            mainActivity.selectTab(4);
         }
      }
      return false;
   }

   /**
    * Publishes the throwable's message, which may be null, wrapped with code 7 while holding the
    * publisher's lock.
    */
   @Override
   public final void i(Throwable throwable) {
      qf1 publisher;
      publisher = (c70) c;
      String s = throwable.getMessage();
      synchronized (publisher) {
         publisher.b1(new h0_2(s, 7, 0));
      }
   }

   /**
    * On success asks the client to continue with its p() value; on failure forwards to the
    * client's failure listener. A failure is dropped when no listener is set.
    */
   @Override
   public final void d(ConnectionResult connectionResult) {
      if (connectionResult.isSuccess()) {
         e_2 client;
         client = (e_2) c;
         client.b(null, client.p());
         return;
      }
      com.google.android.gms.common.internal.c_2 failureListener = ((e_2) c).p;
      if (failureListener != null) {
         failureListener.Q(connectionResult);
      }
   }

   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      AudienceNetworkActivity.access$901((AudienceNetworkActivity) c, configuration);
   }

   /**
    * Payloads under 10000 bytes go out as Base64 in "body". Larger ones get only an MD5 digest of
    * the Base64 text in "bodydigest", and the digest is omitted when hash returns null.
    * "bodylength" is always the raw byte count; for example, 12000 bytes gives no body, a digest
    * and bodylength 12000.
    */
   @Override
   public final void f(JsonWriter jsonWriter) throws IOException {
      Object object;
      object = JsonLogState.lock;
      jsonWriter.name("params").beginObject();
      byte[] bArr = (byte[]) c;
      int i = bArr.length;
      // Flag 0 is Base64.DEFAULT, which inserts line breaks, so the digest covers the wrapped
      // text.
      String encodeToString = Base64.encodeToString(bArr, 0);
      if (i < 10000) {
         jsonWriter.name("body").value(encodeToString);
      }
      else {
         String str = Digests.hash(encodeToString, "MD5");
         if (str != null) {
            jsonWriter.name("bodydigest").value(str);
         }
      }
      jsonWriter.name("bodylength").value((long) i);
      jsonWriter.endObject();
   }

   @Override
   public final void onActivityResult(int i, int i2, Intent intent) {
      AudienceNetworkActivity.access$1101((AudienceNetworkActivity) c, i, i2, intent);
   }

   @Override
   public final void onBackPressed() {
      AudienceNetworkActivity.access$801((AudienceNetworkActivity) c);
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) {
      AudienceNetworkActivity.access$501((AudienceNetworkActivity) c, bundle);
   }

   /**
    * The int argument is not passed on.
    */
   @Override
   public final void finish(int i) {
      AudienceNetworkActivity.access$601((AudienceNetworkActivity) c);
   }

   /**
    * Passes the bundle to logEvent under the fixed names "clx" and "_ae".
    */
   @Override
   public final void g(Bundle bundle) {
      ((EventLoggerImpl) ((EventLogger) c)).logEvent("clx", "_ae", bundle);
   }

   /**
    * Holds the handler's lock while it waits, so concurrent uncaught exceptions are handled one at
    * a time. It logs at debug level, submits a CrashReportTask stamped with the current time and
    * blocks until the task finishes. A timeout or other failure is only logged, never rethrown.
    */
   public final void h(com.google.firebase.crashlytics.internal.settings.a_2 settings, Thread thread, Throwable th) {
      Task task;
      String obj;
      com.google.firebase.crashlytics.internal.common.a_2 handler;
      handler = (com.google.firebase.crashlytics.internal.common.a_2) this.c;
      synchronized (handler) {
         obj = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", obj, null);
         }
         long l = System.currentTimeMillis();
         task = handler.e.i(new CrashReportTask(handler, l, th, thread, settings));
         try {
            TaskAwaiter.await(task);
         } catch (TimeoutException e) {
            Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
         } catch (Exception e2) {
            Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
         }
      }
   }

   /**
    * Builds the provider from the module's parent, not from the module itself.
    */
   @Override
   public final Object j() {
      ConsentModule module;
      module = (ConsentModule) this.c;
      return new ConsentModuleProvider((ConsentModule) module.parent);
   }

   /**
    * Reports the error with the elapsed milliseconds; for example, a start of 1000 and a current
    * time of 1250 gives 250.
    */
   @Override
   public final void e(int successCode, long startTime, String s) {
      RequestSession session = (RequestSession) c;
      session.reporter.onError(successCode, System.currentTimeMillis() - startTime, null, null, s);
   }

   /**
    * Kind 8 reports completion with the elapsed time. Any other kind treats c as a g5_2 and writes
    * startTime as a fixed 64-bit field whose field number is successCode, the same output as z.
    */
   @Override
   public final void b(int successCode, long startTime) {
      switch (b) {
         case 8:
            final RequestSession session = (RequestSession) c;
            long l2 = System.currentTimeMillis();
            session.reporter.onComplete(successCode, l2 - startTime);
            return;
         default:
            g5_2 output;
            output = (g5_2) c;
            output.U(successCode, 1);
            output.G(startTime);
            return;
      }
   }

   @Override
   public final void onStart() {
      AudienceNetworkActivity.access$101((AudienceNetworkActivity) c);
   }

   @Override
   public final void onStop() {
      AudienceNetworkActivity.access$401((AudienceNetworkActivity) c);
   }

   @Override
   public final void onResume() {
      AudienceNetworkActivity.access$301((AudienceNetworkActivity) c);
   }

   @Override
   public final void onDestroy() {
      AudienceNetworkActivity.access$701((AudienceNetworkActivity) c);
   }

   @Override
   public final void onPause() {
      AudienceNetworkActivity.access$201((AudienceNetworkActivity) c);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent motionEvent) {
      return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) c, motionEvent);
   }

   /**
    * Publishes the loaded ad wrapped with code 5 while holding the publisher's lock.
    */
   @Override
   public final void c(Object o) {
      qf1 publisher;
      publisher = (c70) c;
      LoadedAd loadedAd = (LoadedAd) o;
      synchronized (publisher) {
         publisher.b1(new s40(loadedAd, 5));
      }
   }

   /**
    * A form load failure is passed on as a dismissal carrying the same error.
    */
   @Override
   public final void onConsentFormLoadFailure(FormError formError) {
      ((ConsentForm.OnConsentFormDismissedListener) c).onConsentFormDismissed(formError);
   }

   /**
    * Only logs the failure; no ad callback is notified.
    */
   @Override
   public final void onUserEarnedRewardFail(int i, String str) {
      AdErrorInfo error;
      error = AdErrors.create(i, String.format("Failed to reward user: %s", str));
      Log.d(PangleMediationAdapter.TAG, error.toString());
   }

   /**
    * Clears the requesting flag while holding the same lock the requester uses.
    */
   @Override
   public final void onConsentInfoUpdateFailure(FormError formError) {
      ConsentRequester requester = (ConsentRequester) c;
      synchronized (requester.lock) {
         requester.requesting = false;
         return;
      }
   }

   /**
    * Kind 2 targets an interstitial wrapper and any other kind a rewarded one; opened is reported
    * before impression, and only when a callback is set.
    */
   @Override
   public final void onAdShowed() {
      switch (b) {
         case 2:
         {
            AdCallback callback = ((InterstitialAdWrapper) c).callback;
            if (callback != null) {
               callback.reportOpened();
               ((InterstitialAdWrapper) c).callback.reportImpression();
            }
            return;
         }
         default:
         {
            AdCallback callback = ((RewardedAdWrapper) c).callback;
            if (callback != null) {
               callback.reportOpened();
               ((RewardedAdWrapper) c).callback.reportImpression();
            }
            return;
         }
      }
   }

   /**
    * Uses the same kind split as onAdShowed.
    */
   @Override
   public final void onAdClicked() {
      switch (b) {
         case 2:
         {
            AdCallback callback = ((InterstitialAdWrapper) c).callback;
            if (callback != null) {
               callback.reportClicked();
            }
            return;
         }
         default:
         {
            AdCallback callback = ((RewardedAdWrapper) c).callback;
            if (callback != null) {
               callback.reportClicked();
            }
            return;
         }
      }
   }

   /**
    * Uses the same kind split as onAdShowed.
    */
   @Override
   public final void onAdDismissed() {
      switch (b) {
         case 2:
         {
            AdCallback callback = ((InterstitialAdWrapper) c).callback;
            if (callback != null) {
               callback.reportClosed();
            }
            return;
         }
         default:
         {
            AdCallback callback = ((RewardedAdWrapper) c).callback;
            if (callback != null) {
               callback.reportClosed();
            }
            return;
         }
      }
   }

   /**
    * Does nothing for this menu event.
    */
   @Override
   public final void p(MenuModel menu) {
   }

   /**
    * c is cast to RewardedAdWrapper whatever the kind; the reward is reported only when a callback
    * is set.
    */
   @Override
   public final void onUserEarnedReward(PAGRewardItem item) {
      RewardItemWrapper rewardItem = new RewardItemWrapper(this, 1, item);
      Object target;
      Object o = target = c;
      if (((RewardedAdWrapper) target).callback != null) {
         ((RewardedAdWrapper) o).callback.reportReward(rewardItem);
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      AudienceNetworkActivity.access$001((AudienceNetworkActivity) c, bundle);
   }

   /**
    * Kind 18 writer. A null output is rejected before anything is stored.
    */
   public b_2(g5_2 output) {
      b = 18;
      Charset charset = q5_2.a;
      if (output == null) {
         throw new NullPointerException("output");
      }
      c = output;
      // Links the output back to this wrapper so that x and r can write nested messages through
      // it.
      output.d = this;
   }

   /**
    * Only kind 24 gets a fresh Bundle for k; any other kind leaves c null.
    */
   public b_2(int kind) {
      b = kind;
      if (kind != 24) {
         c = null;
         return;
      }
      c = new Bundle();
   }

   /**
    * Kind 29 holds the "com.google.android.gms.appid" preferences, opened in private mode 0.
    */
   public b_2(Context context) {
      b = 29;
      c = context.getSharedPreferences("com.google.android.gms.appid", 0);
      Object lock = ContextCompatLock.LOCK;
      File noBackupDir = ContextDirs.getNoBackupFilesDir(context);
      File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
      // The marker lives outside backups, so a missing marker with stored data means the app was restored.
      if (!marker.exists()) {
         try {
            // createNewFile returns true only when this call creates the marker, so the clearing
            // check runs at most once until the marker is lost again.
            if (marker.createNewFile()) {
               boolean empty;
               synchronized (this) {
                  // The read and the clear both lock this, so no other locked access interleaves
                  // between the emptiness check and commit.
                  empty = ((SharedPreferences) c).getAll().isEmpty();
               }
               if (!empty) {
                  Log.i("FirebaseMessaging", "App restored, clearing state");
                  synchronized (this) {
                     ((SharedPreferences) c).edit().clear().commit();
                  }
               }
            }
         } catch (IOException e) {
            // On an IOException the stored state is kept, and the error is logged only at debug
            // level.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
               Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
            }
         }
      }
   }

   /**
    * Delegates to the general constructor with kind 21 and the group as the target.
    */
   public b_2(MaterialButtonToggleGroup group) {
      this(group, 21);
   }

   /**
    * Kind 23: clamps two fractions into the range 0 to 1, so 0.1 and 0.6 pass unchanged, and sets
    * d to 0, which perform reads to choose the slide direction.
    */
   public b_2(SwipeDismissBehavior behavior) {
      b = 23;
      behavior.getClass();
      behavior.f = Math.min(Math.max(0.0F, 0.1F), 1.0F);
      behavior.g = Math.min(Math.max(0.0F, 0.6F), 1.0F);
      behavior.d = 0;
   }
}
