/*
 * Shows a non-cancelable exit prompt for a BaseActivity. Cancel closes only the dialog; Exit
 * dismisses it and finishes the activity's affinity group. For non-premium users a native ad card
 * appears above or below the buttons. onCreate binds the layout and fixes the ad slot from the
 * lazily computed isNativeTop flag, and onStart shows the matching card and fetches an ad.
 * needsAdRequest, reset in onStop, decides whether onStart forces a fresh request or falls back to
 * the AdsManager cache. lastAdLoadTime, set by showNativeAd, throttles both paths.
 */
package com.dradevik.pe.addons.mods.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;

import com.google.android.gms.ads.nativead.NativeAd;
import fxc.dev.fox_ads.AdsManager;
import com.dradevik.pe.addons.mods.R;

import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd;

import app.ads.ViewFinder;

import adconfig.AdConfig;

import app.addons.Timeouts;

import kotlin.LazyKt;

import fxc.dev.common.premium.PremiumManager;


import com.dradevik.pe.addons.mods.databinding.DialogExitAppBinding;

import com.dradevik.pe.addons.mods.ui.base.BaseActivity;

public final class ExitAppDialog extends Dialog {
    public final Activity activity;
    public DialogExitAppBinding binding;
    /**
     * Evaluated on the first getValue and then cached for this instance, so onCreate's ad view and
     * onStart's visible card always refer to the same slot.
     */
    public final Lazy isNativeTop;
    public LazyViewNativeAd nativeAdView;
    /**
     * The constructor does not set this, so it starts false: the first onStart uses the
     * cache-or-load path, and forced requests happen only on starts after an onStop.
     */
    public boolean needsAdRequest;
    /**
     * Updated only by showNativeAd, so the gate in onStart counts from the last bound ad; it is 0
     * until then.
     */
    public long lastAdLoadTime;

    public ExitAppDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        this.isNativeTop = LazyKt.lazy(ExitAppDialogIsNativeTop.INSTANCE);
    }

    public final void showNativeAd(NativeAd nativeAd) {
        // Stamped before the null check, so the time gate advances even when no view exists yet to
        // bind the ad.
        this.lastAdLoadTime = System.currentTimeMillis();
        LazyViewNativeAd adView = nativeAdView;
        if (adView != null) {
            adView.bindNativeAd(nativeAd);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dialog_exit_app, null, false);

        // i tracks the id being checked, so when a lookup returns null the throw after the nested
        // checks names that view. card_main, ll_buttons, ll_main and tv_message are only checked
        // for presence.
        int i = R.id.btn_cancel;
        Button btnCancel = (Button) ViewFinder.findChildViewById(i, view);
        if (btnCancel != null) {
            i = R.id.btn_exit;
            Button btnExit = (Button) ViewFinder.findChildViewById(i, view);
            if (btnExit != null) {
                i = R.id.card_main;
                if ((CardView) ViewFinder.findChildViewById(i, view) != null) {
                    i = R.id.card_native_ad_bottom;
                    CardView cardNativeAdBottom = (CardView) ViewFinder.findChildViewById(i, view);
                    if (cardNativeAdBottom != null) {
                        i = R.id.card_native_ad_top;
                        CardView cardNativeAdTop = (CardView) ViewFinder.findChildViewById(i, view);
                        if (cardNativeAdTop != null) {
                            i = R.id.ll_buttons;
                            if ((LinearLayout) ViewFinder.findChildViewById(i, view) != null) {
                                i = R.id.ll_main;
                                if ((LinearLayout) ViewFinder.findChildViewById(i, view) != null) {
                                    i = R.id.tv_message;
                                    if ((TextView) ViewFinder.findChildViewById(i, view) != null) {
                                        i = R.id.viewNativeAdBottom;
                                        LazyViewNativeAd viewNativeAdBottom = (LazyViewNativeAd) ViewFinder.findChildViewById(i, view);
                                        if (viewNativeAdBottom != null) {
                                            i = R.id.viewNativeAdTop;
                                            LazyViewNativeAd viewNativeAdTop = (LazyViewNativeAd) ViewFinder.findChildViewById(i, view);
                                            if (viewNativeAdTop != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                this.binding = DialogExitAppBinding.bind(root);
                                                setContentView(root);
                                                // An outside touch and the back key are both
                                                // disabled, so only the Exit and Cancel buttons
                                                // close the dialog.
                                                setCanceledOnTouchOutside(false);
                                                setCancelable(false);
                                                Window window = getWindow();
                                                if (window != null) {
                                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                }
                                                // The unused slot still exists in the layout but is
                                                // never bound; onStart hides its card.
                                                LazyViewNativeAd adView = (LazyViewNativeAd) (((Boolean) isNativeTop.getValue()) ? binding.viewNativeAdTop : binding.viewNativeAdBottom);
                                                nativeAdView = adView;
                                                if (adView != null) {
                                                    // Must read the same flag as
                                                    // onStart, so the layout matches the has-media or
                                                    // no-media ad unit requested.
                                                    int layout = AdConfig.instance.isShowDialogExitHasMediaViewNative()
                                                            ? R.layout.layout_large_native_type_c : R.layout.layout_medium_native;
                                                    adView.setNativeAdLayout(layout);
                                                }

                                                // Exit closes the app (the whole task); Cancel only
                                                // closes the dialog.
                                                binding.btnExit.setOnClickListener(v -> {
                                                    // The dialog is dismissed before finishAffinity,
                                                    // which finishes this activity and the ones below it
                                                    // in the task that share its affinity.
                                                    dismiss();
                                                    activity.finishAffinity();
                                                });
                                                binding.btnCancel.setOnClickListener(v -> dismiss());
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; getResourceName converts the last checked
        // id into a readable name for the message.
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Premium status is read again at the end of onStart to size the window, so both reads
        // must agree within one call.
        boolean isPremium = PremiumManager.getINSTANCE().isPremium();
        if (!isPremium) {
            int adStringId;
            if (AdConfig.instance.isShowDialogExitHasMediaViewNative()) {
                adStringId = R.string.ads_native_exit_app_id;
            } else {
                adStringId = R.string.ads_native_exit_app_no_media_id;
            }

            // With lastAdLoadTime 0 the first start always passes. If an ad was bound less than
            // Timeouts.defaultTimeout ms ago, no request or cache lookup happens, and the
            // previously bound ad stays in place.
            if (System.currentTimeMillis() - lastAdLoadTime >= Timeouts.defaultTimeout) {
                // After the dialog was stopped a new ad is requested, otherwise the cached one is shown
                if (needsAdRequest) {
                    // Unlike DownloadGameDialog, the forced request and the cache path are
                    // exclusive here, so one start issues at most one request.
                    AdsManager.getInstance().loadNativeAdForced(adStringId, new ExitAppDialogForcedAdLoaded(this));
                    needsAdRequest = false;
                } else {
                    // A cached ad is bound immediately; otherwise a normal load is started, with
                    // ExitAppDialogAdLoaded as its callback.
                    NativeAd nativeAd = AdsManager.getInstance().getNativeAdAt(adStringId);
                    if (nativeAd != null) {
                        showNativeAd(nativeAd);
                    } else {
                        AdsManager.getInstance().loadNativeAd(adStringId, new ExitAppDialogAdLoaded(this));
                    }
                }
            }

            // The two cards take opposite visibilities, so exactly one ad slot is shown, matching
            // the view chosen in onCreate.
            binding.cardNativeAdTop.setVisibility(((Boolean) isNativeTop.getValue()) ? View.VISIBLE : View.GONE);
            binding.cardNativeAdBottom.setVisibility(((Boolean) isNativeTop.getValue()) ? View.GONE : View.VISIBLE);
        } else {
            binding.cardNativeAdTop.setVisibility(View.GONE);
            binding.cardNativeAdBottom.setVisibility(View.GONE);
        }

        binding.btnExit.setSelected(true);
        binding.btnCancel.setSelected(true);

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Non-premium users get a full-height window to
        // hold the ad; premium users get a window only as tall as its content.
        int height = !PremiumManager.getINSTANCE().isPremium() ? -1 : -2;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Makes the next onStart take the forced-request branch instead of the cache, subject to
        // the time gate.
        needsAdRequest = true;
    }
}
