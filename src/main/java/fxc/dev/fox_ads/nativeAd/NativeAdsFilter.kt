/*
 * Drops all native ads when ads are removed; otherwise returns the list unchanged.
 */
package fxc.dev.fox_ads.nativeAd

internal fun <T> filterNativeAds(
    newAds: List<T>,
    isRemovedAds: Boolean
): List<T> {
    return if (isRemovedAds) emptyList() else newAds
}
