/*
 * Hosts a native ad inside a frame whose ad layout and skeleton colors come from XML attributes at
 * construction. The init block adds the binding root, reads the attributes, inflates the chosen
 * layout into the stub and shows a shimmering skeleton over it, so the view starts in its loading
 * state. bindNativeAd later hides the skeleton and fills the ad view, using the layoutView and
 * shimmerLayout the init block stored.
 */
package fxc.dev.fox_ads.nativeAd.view

import ads.NativeAdPopulator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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

class ViewNativeAd @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private var binding = ViewNativeAdBinding.inflate(LayoutInflater.from(context))
    private var layoutView: View? = null
    private var shimmerLayout: Skeleton? = null

    init {
        addView(binding.root)

        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.viewNativeAd,
            0, 0
        ).apply {
            // Falls back to the medium native layout when the attribute at index 1 is absent; the
            // colors below fall back to the theme-resolved color resources.
            val layoutRes = getResourceId(
                1,
                R.layout.layout_medium_native_ads
            )
            val shimmerMaskColor = getColor(0, this@ViewNativeAd.resources.getColor(R.color.viewNativeAdMaskColor, context.theme))
            val shimmerColor = getColor(2, this@ViewNativeAd.resources.getColor(R.color.viewNativeAdShimmerColor, context.theme))
            // The typed array is recycled only after all three values are copied into locals,
            // since the stub work below uses just those locals.
            recycle()
            val stub = binding.stub
            stub.layoutResource = layoutRes
            // Unlike the lazy variant, inflation here is not caught, so a bad layout resource
            // fails construction.
            layoutView = stub.inflate()
            shimmerLayout = layoutView?.let {
                it.createSkeleton(
                    SkeletonConfig(
                        shimmerMaskColor,
                        SkeletonLayout.DEFAULT_MASK_CORNER_RADIUS,
                        SkeletonLayout.DEFAULT_SHIMMER_SHOW,
                        shimmerColor,
                        SkeletonLayout.DEFAULT_SHIMMER_DURATION_IN_MILLIS,
                        SkeletonLayout.DEFAULT_SHIMMER_DIRECTION,
                        SkeletonLayout.DEFAULT_SHIMMER_ANGLE
                    )
                )
            }
            // show the skeleton placeholder
            shimmerLayout?.showSkeleton()
        }

    }

    fun bindNativeAd(nativeAd: NativeAd) {
        Timber.d("bind native ad")
        if (layoutView is NativeAdView) {
            // hide the skeleton placeholder
            shimmerLayout?.showOriginal()
            NativeAdPopulator.populate(nativeAd, layoutView as NativeAdView)
        } else if (layoutView is ViewGroup) {
            // Only direct children are checked; with no NativeAdView among them the call returns
            // quietly and the skeleton remains.
            val adView = (layoutView as ViewGroup).children.firstOrNull { it is NativeAdView } as NativeAdView?
                    ?: return
            shimmerLayout?.showOriginal()
            NativeAdPopulator.populate(nativeAd, adView)
        } else {
            Timber.e("native ad layout is not set")
        }
    }

}
