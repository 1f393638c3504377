package billing

import com.android.billingclient.api.ProductDetails

/** The first subscription offer of these details; null for a one-time product. */
val ProductDetails.offer: ProductDetails.SubscriptionOfferDetails?
    get() = subscriptionOfferDetails?.firstOrNull()

/** The first pricing phase of this offer (the free trial, when the offer has one). */
val ProductDetails.SubscriptionOfferDetails.firstPhase: ProductDetails.PricingPhase?
    get() = pricingPhases.pricingPhaseList.firstOrNull()
