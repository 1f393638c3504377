package listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import addonslist.AddonsAdapter;

import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.data.model.Addon;
import com.dradevik.pe.addons.mods.ui.adapter.AddonViewHolder;
import com.dradevik.pe.addons.mods.ui.guide.GuideActivity;
import com.dradevik.pe.addons.mods.ui.install.InstallActivity;
import com.dradevik.pe.addons.mods.ui.language.Language;
import com.youth.banner.adapter.BannerAdapter;

import runnables.ViewRunnable;

import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd;

import app.guide.GuideAdapter;
import languagelist.LanguageAdapter;

import kotlin.jvm.functions.Function1;

import com.dradevik.pe.addons.mods.databinding.GuideBinding;

import adconfig.AdConfig;

/**
 * Shared click listener. type fixes the runtime types of target and data: 0 View/Function1, 1
 * AddonsAdapter/Addon, 2 GuideBinding/GuideActivity, 3 LanguageAdapter/Language, anything else
 * BannerAdapter/RecyclerView.ViewHolder. A mismatch throws ClassCastException on click.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object data;

    public ClickDispatcher(Object target, int type, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: { // safe click: blocks further clicks, runs the listener, then posts a delayed task
                final View thisView = (View) target;
                final Function1 safeClickListener = (Function1) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thisView, "$this_safeClickListener");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(safeClickListener, "$safeClickListener");
                // Clickability is cleared before the listener runs, so repeat taps during it are
                // ignored. Nothing in this branch sets it back. If the listener throws, the 1000
                // ms task is never posted.
                thisView.setClickable(false);
                kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                safeClickListener.invoke(view);
                thisView.postDelayed(new ViewRunnable(thisView, 2), 1000L);
                break;
            }
            case 1: { // heart (favorite) click
                final AddonsAdapter adapter = (AddonsAdapter) target;
                final Addon addon = (Addon) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addon, "$addon");
                adapter.onFavoriteClick.invoke(addon);
                break;
            }
            case 2: { // guide → next button or finish
                final GuideBinding binding = (GuideBinding) target;
                final GuideActivity activity = (GuideActivity) data;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_run");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");

                final ViewPager2 pager = binding.viewPager;

                // Last-page test: with 3 pages the last index is 2. With 0 pages the target is -1,
                // so index 0 takes the next branch instead.
                if (pager.getCurrentItem() == (((GuideAdapter) pager.getAdapter()).getItemCount() - 1)) {
                    // Last page – either finish or start the InstallActivity
                    if (activity.getIntent().getBooleanExtra("is_from_addon", false)) {
                        Intent resultData = activity.getIntent();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resultData, "getIntent(...)");

                        Addon detailKey = null;
                        String imageUrlExtra = null;
                        // On API 33 and up the addon is read through IntentCompat.getParcelableExtra. Older versions use the
                        // untyped getter and treat a non-Addon extra as null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            detailKey = IntentCompat.getParcelableExtra(resultData, "DETAIL_KEY", Addon.class);
                        } else {
                            Object tmp = resultData.getParcelableExtra("DETAIL_KEY");
                            detailKey = tmp instanceof Addon ? (Addon)tmp : null;
                        }
                        imageUrlExtra = activity.getIntent().getStringExtra("image_url");
                        Intent installIntent = new Intent(activity, InstallActivity.class);
                        // Both extras are forwarded under their incoming keys and may be null if
                        // the starting intent lacked them.
                        installIntent.putExtra("DETAIL_KEY", detailKey);
                        installIntent.putExtra("image_url", imageUrlExtra);
                        activity.startActivity(installIntent);
                        // Finishing after the start keeps the guide off the back stack.
                        activity.finish();
                    } else {
                        activity.finish();
                    }
                } else if (pager.getCurrentItem() == 0) {
                    // first page: go to the next one and load the native ad
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    LazyViewNativeAd ad = binding.viewNativeAd;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ad, "viewNativeAd");
                    // The ad loads only when leaving the first page. The remote flag chooses the
                    // media or no-media unit id.
                    activity.populateNativeAd(ad, AdConfig.instance.isShowGuideHasMediaViewNative() ?
                            R.string.ads_native_has_media_view_id : R.string.ads_native_no_media_view_id);
                } else {
                    // just go to next page
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
                break;
            }
            case 3: { // language item click
                final LanguageAdapter adapter = (LanguageAdapter) target;
                final Language language = (Language) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(language, "$language");
                adapter.onLanguageClick.invoke(language);
                break;
            }
            // Every type other than 0–3 ends up here, including negative values.
            default: {
                // banner item click
                // The item view of the banner's holder carries the library's own listener, which
                // hands the item and its position to the banner's OnBannerListener.
                BannerAdapter bannerAdapter = (BannerAdapter) target;
                ((RecyclerView.ViewHolder) data).itemView.callOnClick();
            }
        }
    }
}
