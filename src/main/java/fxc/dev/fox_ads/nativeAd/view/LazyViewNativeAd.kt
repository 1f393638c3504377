/*
 * Hosts a native ad inside a frame whose ad layout is chosen at runtime rather than from XML. A
 * caller first passes a layout resource to setNativeAdLayout, which inflates it into the binding's
 * stub and shows a shimmering skeleton over it; later bindNativeAd hides the skeleton and fills
 * the ad view. Both methods share layoutView and shimmerLayout, which stay null until a layout
 * inflates successfully, so binding before that only logs an error.
 */
package fxc.dev.fox_ads.nativeAd.view

import ads.NativeAdPopulator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.view.children
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.faltenreich.skeletonlayout.createSkeleton
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.databinding.ViewNativeAdBinding
import timber.log.Timber

/**
 * Native ad view whose layout is inflated later through [setNativeAdLayout].
 * */
class LazyViewNativeAd @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    /**
     * Inflated without a parent, so the init block must add its root to this frame to make it
     * visible.
     */
    private var binding = ViewNativeAdBinding.inflate(LayoutInflater.from(context))
    private var layoutView: View? = null
    private var shimmerLayout: Skeleton? = null

    init {
        addView(binding.root)
    }

    fun bindNativeAd(nativeAd: NativeAd) {
        Timber.d("bind native ad")
        if (layoutView is NativeAdView) {
            // hide the skeleton placeholder
            shimmerLayout?.showOriginal()
            NativeAdPopulator.populate(nativeAd, layoutView as NativeAdView)
        } else if (layoutView is ViewGroup) {
            // Only direct children are searched; if none is a NativeAdView the method returns
            // silently and the skeleton stays visible.
            val adView =
                (layoutView as ViewGroup).children.firstOrNull { it is NativeAdView } as? NativeAdView
                    ?: return
            shimmerLayout?.showOriginal()
            NativeAdPopulator.populate(nativeAd, adView)
        } else {
            Timber.e("native ad layout is not set")
        }
    }


    fun setNativeAdLayout(@LayoutRes layoutRes: Int) {
        try {
            val stub = binding.stub
            stub.layoutResource = layoutRes
            // A ViewStub can inflate only once, since it leaves its parent; a second call, or an
            // invalid resource, throws and lands in the catch below.
            layoutView = stub.inflate()
            shimmerLayout = layoutView?.let {
                it.createSkeleton(
                    SkeletonConfig(
                        resources.getColor(R.color.viewNativeAdMaskColor, context.theme),
                        SkeletonLayout.DEFAULT_MASK_CORNER_RADIUS,
                        SkeletonLayout.DEFAULT_SHIMMER_SHOW,
                        resources.getColor(R.color.viewNativeAdShimmerColor, context.theme),
                        SkeletonLayout.DEFAULT_SHIMMER_DURATION_IN_MILLIS,
                        SkeletonLayout.DEFAULT_SHIMMER_DIRECTION,
                        SkeletonLayout.DEFAULT_SHIMMER_ANGLE
                    )
                )
            }
            // show the skeleton placeholder
            shimmerLayout?.showSkeleton()
        } catch (ex: Exception) {
            Timber.e(ex, "native ad layout inflation failed")
        }
    }

}
