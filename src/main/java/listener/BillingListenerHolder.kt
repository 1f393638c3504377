/*
 * Each listener list is a CopyOnWriteArrayList, so a notify loop walks a snapshot: a listener
 * added or removed during a callback changes later notifications, not the current one, and no
 * ConcurrentModificationException is thrown.
 */
package listener

import java.util.concurrent.CopyOnWriteArrayList
import shop.Product
import product.PurchaseInfo

/** The listeners of BillingManager and how they are told; notify on the main thread. */
open class BillingListenerHolder {

    val setupListeners: MutableList<BillingSetupListener> = CopyOnWriteArrayList()

    val productListeners: MutableList<ProductsListener> = CopyOnWriteArrayList()

    val purchaseListeners: MutableList<PurchaseListener> = CopyOnWriteArrayList()

    /**
     * Tells every setup listener; with no listeners nothing happens.
     */
    fun trackBillingSetup(isSuccess: Boolean, responseCode: Int) =
        setupListeners.forEach { it.onBillingSetup(isSuccess, responseCode) }

    fun notifyProducts(products: List<Product>) = productListeners.forEach { it.onProductsUpdated(products) }

    fun notifyPurchase(isRestore: Boolean, purchase: PurchaseInfo) =
        purchaseListeners.forEach { it.onPurchased(isRestore, purchase) }

    /**
     * Pending purchases go to the same purchase listeners, through onPurchasePending.
     */
    fun notifyPending(purchase: PurchaseInfo) = purchaseListeners.forEach { it.onPurchasePending(purchase) }
}
