/*
 * Shows a non-cancelable download prompt whose Import button dismisses it and runs the
 * owner-supplied onInstallClick, with a native ad card above or below the buttons for non-premium
 * users. onCreate binds the layout and picks the ad slot from the lazily computed isNativeTop
 * flag. onStart then shows or hides the matching card and fetches an ad from the AdsManager cache
 * or the network. needsAdRequest and lastAdLoadTime are shared between onStart, onStop and
 * showNativeAd, and they control how often ads are requested across repeated showings.
 */
package com.dradevik.pe.addons.mods.widgets.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;

import com.google.android.gms.ads.nativead.NativeAd;
import fxc.dev.fox_ads.AdsManager;
import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.ui.detail.DetailActivity;

import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd;

import app.ads.ViewFinder;

import adconfig.AdConfig;

import app.addons.Timeouts;

import kotlin.LazyKt;

import fxc.dev.common.premium.PremiumManager;


import com.dradevik.pe.addons.mods.databinding.DialogDownloadGameBinding;

public final class DownloadGameDialog extends Dialog {
    public DialogDownloadGameBinding binding;
    public LazyViewNativeAd nativeAdView;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onInstallClick;
    /**
     * Computed on the first getValue and then cached for this dialog's lifetime, so the slot
     * chosen in onCreate and the card made visible in onStart always agree.
     */
    public final Lazy isNativeTop;
    /**
     * Starts true, so the first onStart issues a forced request; onStop sets it back for the next
     * showing.
     */
    public boolean needsAdRequest;
    /**
     * Set only in showNativeAd, so the request gate in onStart measures time since an ad was last
     * bound, not since one was requested.
     */
    public long lastAdLoadTime;

    public DownloadGameDialog(DetailActivity activity) {
        super(activity);
        this.needsAdRequest = true;
        this.isNativeTop = LazyKt.lazy(DownloadGameDialogIsNativeTop.INSTANCE);
    }

    public final void showNativeAd(NativeAd nativeAd) {
        // The timestamp is taken even when nativeAdView is still null, for example before
        // onCreate, which still suppresses requests for the next interval.
        this.lastAdLoadTime = System.currentTimeMillis();
        LazyViewNativeAd adView = nativeAdView;
        if (adView != null) {
            adView.bindNativeAd(nativeAd);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title. It must be requested before setContentView, or the call
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dialog_download_game, null, false);
        // i always holds the id being looked up, so if a lookup returns null the throw below names
        // that view. card_main, ll_buttons, ll_main and tv_message are only checked for presence.
        int i = R.id.btnCancel;
        ConstraintLayout btnCancel = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
        if (btnCancel != null) {
            i = R.id.btnImport;
            ConstraintLayout btnImport = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
            if (btnImport != null) {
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
                                                DialogDownloadGameBinding dialogDownloadGameBinding = DialogDownloadGameBinding.bind(root);
                                                binding = dialogDownloadGameBinding;
                                                setContentView(root);
                                                // Neither an outside touch nor the back key can
                                                // close the dialog, so only the two buttons dismiss
                                                // it.
                                                setCanceledOnTouchOutside(false);
                                                setCancelable(false);
                                                Window window = getWindow();
                                                if (window != null) {
                                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                }

                                                LazyViewNativeAd adView = ((Boolean) isNativeTop.getValue()) ? binding.viewNativeAdTop : binding.viewNativeAdBottom;
                                                nativeAdView = adView;
                                                if (adView != null) {
                                                    // Must read the same flag as onStart, so the layout
                                                    // matches the has-media or no-media ad unit
                                                    // requested there.
                                                    int layout = AdConfig.instance.isShowDialogDownloadHasMediaViewNative()
                                                            ? R.layout.layout_large_native_type_c : R.layout.layout_medium_native;
                                                    adView.setNativeAdLayout(layout);
                                                }
                                                // The dialog is dismissed before the install
                                                // callback runs, so the callback starts with the
                                                // dialog already closed.
                                                binding.btnImport.setOnClickListener(v -> { dismiss(); onInstallClick.invoke(); });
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
        // Reached only when a required view is missing; getResourceName turns the failing id into
        // its resource name for the message.
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    @Override
    public final void onStart() {
        int adStringId;

        super.onStart();
        // Premium users get no ad work at all; both cards are hidden in the else branch.
        if (!PremiumManager.getINSTANCE().isPremium()) {
            if (AdConfig.instance.isShowDialogDownloadHasMediaViewNative()) {
                adStringId = R.string.ads_native_has_media_view_id;
            } else {
                adStringId = R.string.ads_native_no_media_view_id;
            }

            // lastAdLoadTime is 0 at first, so the first start always passes. Later, if an ad was
            // bound less than Timeouts.defaultTimeout ms ago, both the cache lookup and the forced
            // request are skipped.
            if (System.currentTimeMillis() - lastAdLoadTime >= Timeouts.defaultTimeout) {
                // A cached ad is bound at once; otherwise a normal load is started, with
                // DownloadGameDialogAdLoaded as its callback.
                NativeAd nativeAdFromCache = AdsManager.getInstance().getNativeAdAt(adStringId);
                if (nativeAdFromCache != null) {
                    showNativeAd(nativeAdFromCache);
                } else {
                    AdsManager.getInstance().loadNativeAd(adStringId, new DownloadGameDialogAdLoaded(this));
                }

                // Request a new ad only once per showing of the dialog
                if (needsAdRequest) {
                    // Runs in the same pass as the cache or load step above, so one start can
                    // issue two requests for the same unit.
                    AdsManager.getInstance().loadNativeAdForced(adStringId, new DownloadGameDialogForcedAdLoaded(this));
                    needsAdRequest = false;
                }
            }

            DialogDownloadGameBinding dialogDownloadGameBinding = binding;
            // Exactly one card is visible, the one whose LazyViewNativeAd was chosen in onCreate.
            View cardNativeAdTop = dialogDownloadGameBinding.cardNativeAdTop;
            boolean value = (Boolean) isNativeTop.getValue();
            int visibility = value ? View.VISIBLE : View.GONE;
            cardNativeAdTop.setVisibility(visibility);

            binding.cardNativeAdBottom.setVisibility(!((Boolean) isNativeTop.getValue()) ? View.VISIBLE : View.GONE);
        } else {
            binding.cardNativeAdTop.setVisibility(View.GONE);
            binding.cardNativeAdBottom.setVisibility(View.GONE);
        }

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT and -2 is WRAP_CONTENT. A non-premium user
        // gets a full-height window to hold the ad card; a premium user gets one only as tall as
        // its content.
        int height = !PremiumManager.getINSTANCE().isPremium() ? -1 : -2;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The next onStart after this stop issues a forced request again, as long as the time gate
        // allows it.
        needsAdRequest = true;
    }
}
