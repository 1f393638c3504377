package product

import com.android.billingclient.api.AccountIdentifiers

/** What the purchase listeners are told of a purchase (a copy of the store's Purchase). */
data class PurchaseInfo(
    val purchaseState: Int,
    val developerPayload: String,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val orderId: String?,
    val originalJson: String,
    val packageName: String,
    val purchaseTimestamp: Long,
    val purchaseToken: String,
    val signature: String,
    val productId: String,
    val accountIdentifiers: AccountIdentifiers?,
)
