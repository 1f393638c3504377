/*
 * Wraps a Play Billing client so that product prices are loaded, purchases are settled and
 * listeners are told about the results. The client is assigned to mBillingClient from outside, and
 * products must hold the configured product list before startConnection is called. Once setup
 * succeeds, owned purchases and product details are queried at the same time on an IO scope.
 * Purchases are then split into consumables, which are consumed, and the rest, which are
 * acknowledged and decide the premium flag. Listener callbacks are posted to the main thread, and
 * disconnects are retried with a growing delay under an attempt budget shared through the
 * companion object.
 */
package fxc.dev.fox_billing.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import events.PurchaseEvent
import fxc.dev.common.premium.DefaultPremiumManager
import fxc.dev.common.premium.PremiumManager
import fxc.dev.common.premium.PremiumPrefs
import fxc.dev.fox_billing.model.IAPProductPeriods
import fxc.dev.fox_billing.model.IAPProductType
import fxc.dev.fox_tracking.entity.PurchaseTracking
import fxc.dev.fox_tracking.entity.PurchaseTracking.Periods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import listener.BillingListenerHolder
import shop.Product
import product.PurchaseInfo
import timber.log.Timber
import tracking.TrackingManager
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

/**
 * Acts as the billing client's purchase and connection callback, and as a process lifecycle
 * observer so that it can release the client in onDestroy.
 */
class BillingManager(
    val context: Context,
    trackingManager: TrackingManager,
    premiumStore: DefaultPremiumManager
) : BillingListenerHolder(), DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    private val trackingManager: TrackingManager = trackingManager

    /**
     * Stored as the interface type, although handleNonConsumablePurchases casts it back to
     * DefaultPremiumManager; the constructor parameter type makes that cast hold.
     */
    private val premiumStore: PremiumManager = premiumStore

    /**
     * Stays unassigned until other code sets it, and startConnection does nothing until it has
     * been set.
     */
    lateinit var mBillingClient: BillingClient

    /** Whether the billing client is built and connected. */
    fun isReady() = ::mBillingClient.isInitialized && mBillingClient.isReady

    /**
     * The SupervisorJob lets one failed query or handling coroutine fail without cancelling the
     * others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The configured catalogue, read for product ids and for which ids count as consumable; the
     * detail queries never reassign it.
     */
    var products: List<Product> = emptyList()

    /**
     * Filled only by queryProductDetails, keyed by product id; trackPurchase uses it to find a
     * purchase's price and period.
     */
    var productMap: Map<String, Product> = emptyMap()

    /**
     * With an unbounded extra buffer, emit never suspends, so purchase handling is not held up
     * even when nothing collects.
     */
    private val purchaseChannel =
        MutableSharedFlow<List<Purchase>>(extraBufferCapacity = Int.MAX_VALUE)

    /**
     * Starts with whatever products holds at construction time and is replaced by the detailed
     * list after each successful setup.
     */
    private val productsState = MutableStateFlow(products)

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    }

    /**
     * Keeps every element of the receiver and pairs it with the first match in list, or with null
     * when none matches.
     */
    private fun <A, B> List<A>.innerJoin(
        list: List<B>,
        predicate: (Pair<A, B>) -> Boolean
    ): List<Pair<A, B?>> {
        return map { left -> left to list.find { right -> predicate(left to right) } }
    }

    /**
     * Runs one details query for subscriptions and one for every other product type, then merges
     * the results. A query that is not OK, or that returns a null list, simply adds nothing for
     * that group.
     */
    private suspend fun queryProductDetails(): List<Product> {

        // Products with an empty id are left out of both queries.
        val productList = products.filter { it.id.isNotEmpty() }

        val subsProducts = productList.filter { it.type == IAPProductType.Subscription }

        val inAppProducts = productList.filter { it.type != IAPProductType.Subscription }

        val result = mutableListOf<Product>()

        if (subsProducts.isNotEmpty()) {

            val subsDetailsResult =
                fetchProductDetails(subsProducts, BillingClient.ProductType.SUBS)

            if (subsDetailsResult.billingResult.isResultOk) {

                // Each configured product goes through Product.copyWith with its matched details,
                // and with null when the store returned none for it.
                subsDetailsResult.productDetailsList?.let { detailsList ->
                    val joinedResult = subsProducts.innerJoin(
                        detailsList
                    ) { (product, details) -> product.id == details.productId }

                    for ((product, details) in joinedResult) {
                        result.add(Product.copyWith(product, details))
                    }
                }
            }
        }

        if (inAppProducts.isNotEmpty()) {

            val inAppDetailsResult =
                fetchProductDetails(inAppProducts, BillingClient.ProductType.INAPP)

            if (inAppDetailsResult.billingResult.isResultOk) {

                inAppDetailsResult.productDetailsList?.let { detailsList ->
                    val joinedResult = inAppProducts.innerJoin(
                        detailsList,
                    ) { (product, details) -> product.id == details.productId }

                    for ((product, details) in joinedResult) {
                        result.add(Product.copyWith(product, details))
                    }
                }
            }
        }

        Timber.d(result.toString())

        // Unmatched products are dropped by the details filter, and distinctBy keeps the first
        // entry per id, so subscriptions win over in-app entries. Both sorts are stable, so the
        // final order is by type, with period order kept inside each type.
        return result
            .filter { it.details != null }
            .distinctBy { it.id }
            .sortedWith(compareBy { it.period })
            .sortedWith(compareBy { it.type })
            .also {
                // Set as a side effect each time the query runs, so it only ever holds products
                // that have details.
                productMap = it.associateBy { product -> product.id }
            }
    }

    /**
     * Collects both in-app and subscription purchases into one set, so a failed query for one type
     * still lets the other be handled. Everything found goes through the restore path.
     */
    private suspend fun queryPurchases() {
        val purchases = mutableSetOf<Purchase>()

        val queryInAppPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val queryInAppResult = mBillingClient.queryPurchasesAsync(queryInAppPurchasesParams)

        if (queryInAppResult.billingResult.isResultOk) {
            purchases.addAll(queryInAppResult.purchasesList)
        } else {
            Timber.d(queryInAppResult.billingResult.debugMessage)
        }

        val queryInSubsPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        val queryInSubsResult = mBillingClient.queryPurchasesAsync(queryInSubsPurchasesParams)

        if (queryInSubsResult.billingResult.isResultOk) {
            purchases.addAll(queryInSubsResult.purchasesList)
        } else {
            Timber.d(queryInSubsResult.billingResult.debugMessage)
        }

        Timber.d(purchases.toString())

        handlePurchases(purchases, true)
    }

    private fun Purchase.toPurchaseInfo(): PurchaseInfo {
        // Takes the first entry of products as productId, so each purchase is expected to name at
        // least one product.
        return PurchaseInfo(
            purchaseState = purchaseState,
            developerPayload = developerPayload,
            isAcknowledged = isAcknowledged,
            isAutoRenewing = isAutoRenewing,
            orderId = orderId,
            originalJson = this.originalJson,
            packageName = packageName,
            purchaseTimestamp = purchaseTime,
            purchaseToken = purchaseToken,
            signature = signature,
            productId = this.products[0],
            accountIdentifiers = accountIdentifiers
        )
    }

    private val BillingResult.isResultOk: Boolean get() = this.responseCode == BillingClient.BillingResponseCode.OK

    /**
     * Builds one purchase event and hands it to every registered tracker.
     */
    private fun trackPurchase(purchase: Purchase) {
        // Returns without tracking when the product has no loaded details, for example before the
        // first details query has finished.
        val product = productMap[purchase.products[0]] ?: return

        val periods = when (product.period) {
            IAPProductPeriods.WEEKLY -> Periods.WEEKLY
            IAPProductPeriods.MONTHLY -> Periods.MONTHLY
            IAPProductPeriods.YEARLY -> Periods.YEARLY
            else -> Periods.ONE_TIME
        }

        // A missing micro-price is sent as zero.
        val productPrice = product.priceMicros ?: 0L

        // In-app items read the one-time offer currency, while other types read the first pricing
        // phase of the first subscription offer. Calling toString on a missing code gives the text
        // "null".
        val priceCurrency = when (product.type) {
            IAPProductType.InApp -> {
                (product.details?.oneTimePurchaseOfferDetails?.priceCurrencyCode)
            }
           else -> {
               (product.details?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode)
           }
        }.toString()

        val platform = if (product.type == IAPProductType.Subscription) {
            BillingClient.ProductType.SUBS
        } else {
            BillingClient.ProductType.INAPP
        }

        val orderId =
            purchase.orderId
        val timestamp =
            purchase.purchaseTime


        val map = PurchaseEvent(PurchaseTracking(
            id = product.id,
            price = productPrice,
            priceCurrency = priceCurrency,
            platform = platform,
            periods = periods,
            orderId = orderId,
            signature = purchase.signature,
            purchaseToken = purchase.purchaseToken,
            purchaseTimestamp = timestamp,
            freeTrialPeriod = product.offerToken,
        ))

        trackingManager.trackers.forEach { listener ->
            listener.logPurchaseEvent(map)
        }
    }

    companion object {

        /**
         * Combined with a counter that starts at 1, this allows reconnect attempts 1 to 4; the
         * fifth call is refused.
         */
        private const val MAX_ATTEMPTS = 5

        /**
         * Lives in the companion, so every instance shares it, and it is reset only by a
         * successful setup.
         */
        private val connectionAttempts = AtomicInteger(1)

        /**
         * Volatile so that a value set on one thread is seen by get on any other.
         */
        @Volatile
        var instance: BillingManager? = null

        /** The manager BillingInitializer created. */
        fun get(): BillingManager = checkNotNull(instance) { "BillingInitializer has not run" }

    }


    /**
     * Both log calls pass an empty message, so only the log tag and call site show up.
     */
    override fun onBillingServiceDisconnected() {
        Timber.d("")

        val block = {

            startConnection()
        }


        Timber.d("")

        // Reconnect once with an exponential delay, as long as the attempt budget is not used up
        CoroutineScope(Job() + Dispatchers.IO).launch {
            // The loop body always ends in a break, so each disconnect schedules at most one
            // reconnect.
            while (true) {

                // getAndIncrement uses up one attempt even when the budget check below then
                // refuses it.
                val attempt = connectionAttempts.getAndIncrement()

                if (attempt >= MAX_ATTEMPTS) break

                // Delay is 2 to the power of the attempt times 500 ms, so attempt 1 waits 1000 ms,
                // 2 waits 2000, 3 waits 4000 and 4 waits 8000.
                val delayTime = (2f.pow(attempt) * 500).toLong()

                delay(delayTime)


                block()

                break
            }
        }
    }

    /**
     * Tracking is posted to the main thread whether or not setup succeeded; only success leads on
     * to loading data.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        Timber.d("")


        val code = result.responseCode

        if (code == BillingClient.BillingResponseCode.OK) {

            Handler(Looper.getMainLooper()).post {
                trackBillingSetup(
                    true,
                    code
                )
            }

            // A successful setup restores the full reconnect budget for later disconnects.
            connectionAttempts.set(1)

            scope.launch {

                val fetchPurchasesResult = async { queryPurchases() }

                val fetchProductDetailsResult = async { queryProductDetails() }

                // Purchases are awaited first, but both queries have already been started by then,
                // so handlePurchases can run before productMap is filled.
                fetchPurchasesResult.await()

                val products = fetchProductDetailsResult.await()

                Handler(Looper.getMainLooper()).post {
                    notifyProducts(
                        products
                    )
                }

                // The product listeners are notified on the main thread, while the state flow is
                // updated from the IO coroutine.
                productsState.emit(products)
            }

        } else {

            Handler(Looper.getMainLooper()).post {


                trackBillingSetup(
                    false,
                    code
                )



            }
        }
    }

    /**
     * Only OK with a non-empty list leads to purchase handling; cancellation and unknown codes are
     * only logged.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {

        val code = result.responseCode

        when (code) {

            BillingClient.BillingResponseCode.OK -> {
                Timber.d("")

                if (!purchases.isNullOrEmpty()) scope.launch {
                    handlePurchases(

                        purchases.toSet(),
                        isRestore = false
                    )
                }
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                Timber.d("")
                // Tries to reconnect straight away, without going through the reconnect budget in
                // onBillingServiceDisconnected.
                startConnection()


            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.d("")


            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.d("")

                // Re-querying treats everything found as a restore, so owned items are notified
                // again but not tracked.
                scope.launch {
                    queryPurchases()
                }
            }

            else -> {
                Timber.d("")


            }
        }

    }

    /**
     * Every product in one request is tagged with the same type, which is why queryProductDetails
     * calls this once per group.
     */
    private suspend fun fetchProductDetails(
        dataProducts: List<Product>,
        type: String,
    ): ProductDetailsResult {
        val products = dataProducts.map { product ->
            QueryProductDetailsParams.Product.newBuilder().apply {
                setProductId(product.id)
                setProductType(type)
            }.build()
        }
        return mBillingClient.queryProductDetails(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        )
    }

    /**
     * Ends the connection only when it is ready, then removes every listener held by the base
     * class.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("")
        if (::mBillingClient.isInitialized && mBillingClient.isReady) {
            mBillingClient.endConnection()
        }
        setupListeners.clear()
        productListeners.clear()
        purchaseListeners.clear()
    }

    /**
     * Returns true only on an OK response. A null purchase token throws IllegalArgumentException
     * from requireNotNull.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase): Boolean {

        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(requireNotNull(purchase.purchaseToken) { "Purchase token must be set" })
            .build()

        val result = mBillingClient.acknowledgePurchase(params)

        return if (result.isResultOk) {
            Timber.d(purchase.toString())
            true
        } else {
            Timber.d("")
            false
        }

    }

    /**
     * Starts a connection only when a client has been assigned and is not yet connected; in every
     * other case it just logs.
     */
    fun startConnection() {

        if (::mBillingClient.isInitialized && !mBillingClient.isReady) {

            Timber.d("")

            mBillingClient.startConnection(this)

        } else {

            Timber.d("")

        }
    }

    /**
     * The outcome is only logged, so callers go ahead whether or not the consume succeeded.
     */
    private suspend fun consumePurchase(purchase: Purchase) {

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(requireNotNull(purchase.purchaseToken) { "Purchase token must be set" })
            .build()

        val consumeResult = mBillingClient.consumePurchase(consumeParams)

        if (consumeResult.billingResult.isResultOk) {
            Timber.d(purchase.toString())
        } else {
            Timber.d(consumeResult.billingResult.debugMessage)
        }
    }

    /**
     * Purchases in any state other than PURCHASED or PENDING are skipped. These purchases never
     * change the premium flag or purchaseChannel.
     */
    private suspend fun handleConsumablePurchases(purchases: List<Purchase>, isRestore: Boolean) {

        for (purchase in purchases) {

            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

                // Consuming happens before the listener is told, but the listener is told even
                // when consuming failed.
                consumePurchase(purchase)

                val info = purchase.toPurchaseInfo()

                Handler(Looper.getMainLooper()).post {
                    notifyPurchase(isRestore, info)
                }

            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {

                val info = purchase.toPurchaseInfo()

                Handler(Looper.getMainLooper()).post {
                    notifyPending(info)
                }
            }
        }
    }

    /**
     * Only purchases that are acknowledged by the end count as accepted, and that set decides the
     * premium flag and the value sent on purchaseChannel.
     */
    private suspend fun handleNonConsumablePurchases(
        purchases: List<Purchase>,
        isRestore: Boolean,
    ) {


        val acceptedPurchases = mutableListOf<Purchase>()


        for (purchase in purchases) {

            val isPurchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED

            if (isPurchased) {

                if (!purchase.isAcknowledged) {

                    val isAcknowledged = acknowledgePurchase(purchase)

                    // When acknowledging fails, the purchase is not accepted, not notified and not
                    // tracked, so a later query has to pick it up again.
                    if (isAcknowledged) {
                        acceptedPurchases.add(purchase)


                        val info = purchase.toPurchaseInfo()
                        Handler(Looper.getMainLooper()).post {
                            notifyPurchase(isRestore, info)
                        }
                        // Restores skip tracking, so queries after setup or after
                        // ITEM_ALREADY_OWNED do not report old purchases again.
                        if (!isRestore) trackPurchase(purchase)
                    }

                } else {

                    Timber.d(purchase.toString())

                    acceptedPurchases.add(purchase)

                    val info = purchase.toPurchaseInfo()
                    Handler(Looper.getMainLooper()).post {
                        notifyPurchase(isRestore, info)
                    }
                    if (!isRestore) trackPurchase(purchase)
                }

            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {

                val info = purchase.toPurchaseInfo()
                Handler(Looper.getMainLooper()).post {
                    notifyPending(info)
                }


            }
        }

        Timber.d(acceptedPurchases.toString())

        // This runs even for an empty input. A call that holds only consumables therefore sets
        // isSubscribed to false.
        val isNotEmptyPurchases = acceptedPurchases.isNotEmpty()

        (premiumStore as DefaultPremiumManager).apply {
            // The preference is written first, because isPremium is read right after to refresh
            // premiumFlow.
            PremiumPrefs.isSubscribed = isNotEmptyPurchases
            premiumFlow.value = isPremium()
        }

        // The list is emitted even when empty, so collectors also see the loss of every accepted
        // purchase.
        purchaseChannel.emit(acceptedPurchases)
    }

    /**
     * Sorts each purchase into one group and handles consumables first, then non-consumables, one
     * after the other in the same coroutine.
     */
    private suspend fun handlePurchases(purchases: Set<Purchase>, isRestore: Boolean) {

        // Only active in-app entries of the configured products are consumable. For example,
        // active InApp "coins" is consumable, while an inactive InApp entry or a Subscription is
        // not.
        val consumableIds = this.products.filter { it.isActive && it.type == IAPProductType.InApp }.map { it.id }.toSet()
        val consumablePurchases = mutableListOf<Purchase>()
        val nonConsumablePurchases = mutableListOf<Purchase>()

        for (purchase in purchases) {
            // One matching product id is enough to send a purchase to the consumable group, even
            // if it also names other products.
            if (purchase.products.isNotEmpty() && purchase.products.any { it in consumableIds }) {
                consumablePurchases.add(purchase)
            } else {
                nonConsumablePurchases.add(purchase)
            }
        }

        Timber.d("$consumablePurchases $nonConsumablePurchases")

        handleConsumablePurchases(consumablePurchases, isRestore)
        handleNonConsumablePurchases(nonConsumablePurchases, isRestore)
    }
}
