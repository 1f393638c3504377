/*
 * Shows a non-cancelable import confirmation dialog that also shows a native ad to non-premium
 * users, in either a top or a bottom card. onCreate inflates the layout, checks each required
 * child view, then picks one of the two ad views and its ad layout. onStart shows a cached ad or
 * requests one once the timeout since the last shown ad has passed, adds at most one forced
 * request per start cycle, and sizes the window. onStop re-arms the forced request, and
 * showNativeAd records the time used by the timeout check.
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

import adconfig.AdConfig;

import app.addons.Timeouts;

import com.dradevik.pe.addons.mods.databinding.DialogImportBinding;

import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd;

import app.ads.ViewFinder;

import reinstall.DialogButtonClickListener;


import fxc.dev.common.premium.PremiumManager;

public final class ImportGameDialog extends Dialog {
    public DialogImportBinding binding;
    /**
     * Kotlin's Lazy runs ImportGameDialogIsNativeTop once on first access and caches the result,
     * so onCreate's view choice and onStart's card visibility always agree.
     */
    public final Lazy isNativeTop = kotlin.LazyKt.lazy(ImportGameDialogIsNativeTop.INSTANCE);
    /**
     * Stays null until onCreate assigns one of the two bound ad views, so showNativeAd called
     * earlier only records the time.
     */
    public LazyViewNativeAd nativeAdView;
    /**
     * Cleared after one forced request (loadNativeAdForced) in onStart and set again in onStop, so each start cycle makes at
     * most one such request.
     */
    public boolean needsAdRequest = true;
    /**
     * Starts at 0, so on the first onStart the elapsed time equals the current clock reading and
     * passes the timeout check.
     */
    public long lastAdLoadTime = 0;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onImportClick;

    /**
     * Unboxes the cached value, so a non-Boolean result from the lazy initializer would throw
     * ClassCastException here.
     */
    private boolean isNativeTop() {
        return (boolean) isNativeTop.getValue();
    }

    /**
     * The time is stamped even when no view is bound yet, which still holds back the next onStart
     * request.
     */
    public void showNativeAd(NativeAd nativeAd) {
        lastAdLoadTime = System.currentTimeMillis();
        if (nativeAdView != null) {
            nativeAdView.bindNativeAd(nativeAd);
        }
    }

    public ImportGameDialog(DetailActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated with no parent, so the dialog window becomes its parent only when
        // setContentView runs below.
        View view = getLayoutInflater().inflate(R.layout.dialog_import, null, false);
        // i holds the ID being checked, so if a lookup fails the exception names the first missing
        // view; a missing btnImport leaves i at R.id.btnImport.
        int i = R.id.btnCancel;
        ConstraintLayout btnCancel = (ConstraintLayout) ViewFinder.findChildViewById(R.id.btnCancel, view);
        if (btnCancel != null) {
            i = R.id.btnImport;
            ConstraintLayout btnImport = (ConstraintLayout) ViewFinder.findChildViewById(R.id.btnImport, view);
            if (btnImport != null) {
                i = R.id.card_main;
                CardView cardMain = (CardView) ViewFinder.findChildViewById(R.id.card_main, view);
                if (cardMain != null) {
                    i = R.id.card_native_ad_bottom;
                    CardView cardNativeAdBottom = (CardView) ViewFinder.findChildViewById(R.id.card_native_ad_bottom, view);
                    if (cardNativeAdBottom != null) {
                        i = R.id.card_native_ad_top;
                        CardView cardNativeAdTop = (CardView) ViewFinder.findChildViewById(R.id.card_native_ad_top, view);
                        if (cardNativeAdTop != null) {
                            i = R.id.ll_buttons;
                            LinearLayout llButtons = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_buttons, view);
                            if (llButtons != null) {
                                i = R.id.ll_main;
                                LinearLayout llMain = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_main, view);
                                if (llMain != null) {
                                    i = R.id.tv_message;
                                    TextView tvMessage = (TextView) ViewFinder.findChildViewById(R.id.tv_message, view);
                                    if (tvMessage != null) {
                                        i = R.id.viewNativeAdBottom;
                                        LazyViewNativeAd viewNativeAdBottom = (LazyViewNativeAd) ViewFinder.findChildViewById(R.id.viewNativeAdBottom, view);
                                        if (viewNativeAdBottom != null) {
                                            i = R.id.viewNativeAdTop;
                                            LazyViewNativeAd viewNativeAdTop = (LazyViewNativeAd) ViewFinder.findChildViewById(R.id.viewNativeAdTop, view);
                                            if (viewNativeAdTop != null) {
                                                // Binding happens only after every lookup succeeded;
                                                // the root must be a ConstraintLayout or this cast
                                                // throws.
                                                binding = DialogImportBinding.bind((ConstraintLayout) view);
                                                setContentView(view);
                                                // Back presses and outside taps do not close the
                                                // dialog, so it is closed through the button
                                                // listeners or by other code calling dismiss.
                                                setCanceledOnTouchOutside(false);
                                                setCancelable(false);
                                                Window window = getWindow();
                                                if (window != null) {
                                                    // Clears the window's default background so only the
                                                    // inflated layout is drawn.
                                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                }
                                                nativeAdView = isNativeTop() ? binding.viewNativeAdTop : binding.viewNativeAdBottom;
                                                if (nativeAdView != null) {
                                                    // The layout follows the has-media flag. onStart reads
                                                    // the same flag to choose the ad ID, so the layout
                                                    // and the ad ID stay paired.
                                                    nativeAdView.setNativeAdLayout(
                                                            AdConfig.instance.isShowDialogImportHasMediaViewNative() ? R.layout.layout_large_native_type_c : R.layout.layout_medium_native);
                                                }
                                                // Both buttons share one listener class; the second
                                                // argument, 0 or 1, tells the listener which button
                                                // was pressed.
                                                binding.btnImport.setOnClickListener(new DialogButtonClickListener(this, 0));
                                                binding.btnCancel.setOnClickListener(new DialogButtonClickListener(this, 1));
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
        // Reached only when a lookup above returned null; getResourceName turns i into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Premium users get no ad request, and both ad cards are hidden in the else branch.
        if (!PremiumManager.getINSTANCE().isPremium()) {
            // Load Native Ad with Timeout logic
            int adId = AdConfig.instance.isShowDialogImportHasMediaViewNative() ? R.string.ads_native_has_media_view_id : R.string.ads_native_no_media_view_id;

            // Check for timeout before requesting new ad
            if (System.currentTimeMillis() - lastAdLoadTime >= Timeouts.defaultTimeout) {
                // If getNativeAdAt returns an ad, it is bound at once. Otherwise loadNativeAd is given
                // a callback that holds this dialog.
                NativeAd nativeAd = AdsManager.getInstance().getNativeAdAt(adId);
                if (nativeAd != null) {
                    showNativeAd(nativeAd);
                } else {
                    AdsManager.getInstance().loadNativeAd(adId, new ImportGameDialogAdLoaded(this));
                }

                // loadNativeAdForced runs once per start cycle. onStop re-arms the flag.
                if (needsAdRequest) {
                    AdsManager.getInstance().loadNativeAdForced(adId, new ImportGameDialogForcedAdLoaded(this));
                    needsAdRequest = false;
                }
            }

            // Show only the card that holds the active native ad view
            binding.cardNativeAdTop.setVisibility(isNativeTop() ? View.VISIBLE : View.GONE);
            binding.cardNativeAdBottom.setVisibility(!isNativeTop() ? View.VISIBLE : View.GONE);
        } else {
            binding.cardNativeAdTop.setVisibility(View.GONE);
            binding.cardNativeAdBottom.setVisibility(View.GONE);
        }

        Window window = getWindow();
        int height;
        // Premium status is read a second time here; -1 equals MATCH_PARENT, giving the ad room,
        // and -2 equals WRAP_CONTENT, fitting the dialog to its text and buttons.
        if (!PremiumManager.getINSTANCE().isPremium()) {
            height = -1;
        } else {
            height = -2;
        }
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Allow the ad request to be made again when the dialog restarts
        needsAdRequest = true;
    }

}
