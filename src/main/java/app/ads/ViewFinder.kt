package app.ads

import android.view.View
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.nativead.NativeAd

/**
 * View lookups of the hand-written bindings, and the list merge of content rows with native ads.
 */
object ViewFinder {

    /** The child view with this id under rootView, or null. */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    /**
     * The items as ValueItem rows with the ads as NativeAdItem rows between them: the first ad
     * after firstPosition items, then one after every interval items, each ad once, at most
     * maxAds. With no ads the list holds only the items.
     * Example: 10 items, 3 ads, (2, 3, 5) -> i i A i i i A i i i A i i.
     */
    @JvmStatic
    fun <T> mergeAds(items: List<T>, ads: List<NativeAd>, firstPosition: Int, interval: Int, maxAds: Int): List<ListItem> {
        val result = ArrayList<ListItem>(items.size + minOf(ads.size, maxAds))
        var adIndex = 0
        items.forEachIndexed { index, item ->
            if (adIndex < ads.size && adIndex < maxAds &&
                index >= firstPosition && (index - firstPosition) % interval.coerceAtLeast(1) == 0
            ) {
                result.add(NativeAdItem(ads[adIndex++]))
            }
            result.add(ValueItem(item))
        }
        return result
    }
}
