package listener

import product.PurchaseInfo

/** Told of each accepted purchase (isRestore: found again on connecting) and each pending one. */
interface PurchaseListener {
    fun onPurchased(isRestore: Boolean, purchase: PurchaseInfo) {}

    fun onPurchasePending(purchase: PurchaseInfo) {}
}
