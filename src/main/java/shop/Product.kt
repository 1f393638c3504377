package shop

import billing.firstPhase
import billing.offer
import com.android.billingclient.api.ProductDetails
import fxc.dev.fox_billing.model.IAPProductPeriods
import fxc.dev.fox_billing.model.IAPProductType

/**
 * One product the app sells, by its store id; details is the store's listing of it once
 * BillingManager has fetched it (null before).
 */
data class Product(
    @JvmField val id: String,
    @JvmField val offerToken: String,
    @JvmField val type: IAPProductType = IAPProductType.Subscription,
    @JvmField val isActive: Boolean = true,
    @JvmField val details: ProductDetails? = null,
) {
    @JvmField
    val isSubscription = type == IAPProductType.Subscription

    /** The recurring (last) pricing phase of the first offer. */
    private val basePhase get() = details?.offer?.pricingPhases?.pricingPhaseList?.lastOrNull()

    /** The subscription's billing period; null for one-time products and unknown periods. */
    val period: IAPProductPeriods?
        get() = when (basePhase?.billingPeriod) {
            "P1W" -> IAPProductPeriods.WEEKLY
            "P1M" -> IAPProductPeriods.MONTHLY
            "P1Y" -> IAPProductPeriods.YEARLY
            else -> null
        }

    /** The price in micros: the one-time price, or the subscription's recurring price. */
    val priceMicros: Long?
        get() = if (type == IAPProductType.InApp) details?.oneTimePurchaseOfferDetails?.priceAmountMicros
        else basePhase?.priceAmountMicros

    /** Whether the first offer starts with a free phase. */
    fun hasFreeTrial(): Boolean = details?.offer?.firstPhase?.priceAmountMicros == 0L

    companion object {
        /** The product with the store's details filled in. */
        fun copyWith(product: Product, details: ProductDetails?): Product = product.copy(details = details)
    }
}
