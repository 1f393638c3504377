/*
 * Lists subscription products from a shared BillingManager, lets the user pick one and starts the
 * Play Billing purchase flow for it. Billing callbacks write into two state flows, one for
 * products and one for connection state. The product flow is filtered by the AppSettings flags,
 * combined with the selected index and pushed into the adapter and the visible layout. The
 * observer keeps the chosen product for the Continue button. The activity registers itself as a
 * purchase and product listener in onCreate and unregisters in onDestroy.
 */
package com.dradevik.pe.addons.mods.ui.subscription

import purchase.list.ProductAdapter
import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.dradevik.pe.addons.mods.ui.base.BaseActivity
import billing.offer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.extensions.openWebPage
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import com.dradevik.pe.addons.mods.databinding.SubscriptionBinding
import fxc.dev.fox_billing.manager.BillingManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import listener.ProductsListener
import listener.PurchaseListener
import timber.log.Timber
import shop.Product
import product.PurchaseInfo
import adconfig.AppSettings
import com.dradevik.pe.addons.mods.extensions.setSafeClickListener
import views.show

class SubscriptionActivity : BaseActivity<SubscriptionBinding, BaseViewModel>(),
    PurchaseListener, ProductsListener {

    private val subscriptionViewModel: SubscriptionVM by viewModels()

    val billingManager: BillingManager by lazy { BillingManager.get() }

    lateinit var iapProductAdapter: ProductAdapter

    private var selectedProduct: Product? = null

    /**
     * Index into the filtered product list, not the full one; starting at 0 preselects the first
     * product shown.
     */
    private val selectedIndex = MutableStateFlow(0)

    /**
     * Reading billingManager here forces its lazy initialiser during construction, so the initial
     * connection state is taken before onCreate runs.
     */
    private val billingConnected = MutableStateFlow(billingManager.isReady())

    /**
     * A snapshot of the manager's products at construction; onProductsUpdated later replaces the
     * whole list.
     */
    private val productsFlow = MutableStateFlow(billingManager.productMap.map { it.value })

    override fun createBinding(inflater: LayoutInflater): SubscriptionBinding =
        SubscriptionBinding.inflate(inflater)

    override fun getViewModel(): BaseViewModel = subscriptionViewModel

    companion object {
        /**
         * Zero equals Activity.RESULT_CANCELED, so back and close report a cancel to the caller.
         */
        const val RESULT_CODE = 0
    }

    /**
     * Only onPurchased calls this, and only for non-restore purchases; pressing OK returns
     * RESULT_OK and closes the screen.
     */
    fun showPurchaseSuccessDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.congratulations))
        builder.setMessage(resources.getString(R.string.upgrade_premium_successfully_message))
        builder.setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
            setResult(Activity.RESULT_OK)
            finish()
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back leaves with RESULT_CODE instead of the default back handling.
        onBackPressedDispatcher.addCallback {
            setResult(RESULT_CODE)
            finish()
        }
        binding?.run {


            // The click callback only updates the index; the combine below rebuilds the selected
            // flags and resubmits the list.
            val adapter = ProductAdapter(this@SubscriptionActivity) { _, index -> selectedIndex.value = index }
            rvProducts.adapter = adapter
            iapProductAdapter = adapter

            val spanPrivacy = SpannableString(getString(R.string.privacy_policy))
            // The underline covers the whole string, from 0 to its length.
            spanPrivacy.setSpan(UnderlineSpan(), 0, spanPrivacy.length, 0)

            val spanTerms = SpannableString(getString(R.string.term_of_use))
            spanTerms.setSpan(UnderlineSpan(), 0, spanTerms.length, 0)

            tvPrivacy.text = spanPrivacy
            tvTermsOfUse.text = spanTerms

            lifecycleScope.launch {
                // The close button appears after three seconds; lifecycleScope cancels this if the
                // activity is destroyed first.
                delay(3.seconds)
                ivClose.show()
            }
        }

        binding?.run {
            btnContinue.setSafeClickListener { handleContinue() }

            // Handle click event
            tvPrivacy.setSafeClickListener {
                openWebPage(getString(R.string.privacy_policy_url))
            }
            tvTermsOfUse.setSafeClickListener {
                openWebPage(getString(R.string.term_of_use_url))
            }
            ivClose.setSafeClickListener {
                setResult(RESULT_CODE)
                finish()
            }

            // Returning true consumes the long click without doing anything.
            tvTitle.setOnLongClickListener {
                true
            }
        }

        // Both registrations are undone in onDestroy so the shared manager stops calling back into
        // a finished activity.
        billingManager.purchaseListeners.add(this@SubscriptionActivity)
        billingManager.productListeners.add(this@SubscriptionActivity)


        // Product ids from string resources, one per enabled flag, used as an allowlist; with
        // weekly and yearly on, monthly products are dropped.
        val infoStrings = buildList {
            if (AppSettings.showWeekly) this.add(resources.getString(R.string.billing_sub_week))
            if (AppSettings.showMonthly) this.add(resources.getString(R.string.billing_sub_month))
            if (AppSettings.showYearly) this.add(resources.getString(R.string.billing_sub_year))
        }

        // The filter keeps the order of the incoming products, so selectedIndex refers to
        // positions in this filtered list.
        val iapProductsFlow = productsFlow
            .map { products -> products.filter { product -> infoStrings.contains(product.id) } }
            .onEach { products ->
                products.toString()
                Timber.d("")
            }

        /**
         * Observe products and selection
         */
        combine(selectedIndex, iapProductsFlow) { index, products ->
            products.mapIndexed { i, product -> Pair(product, index == i) }
        }.asLiveData().observe(this) { products ->
            val selected = products.firstOrNull { it.second }?.first
            // Example: index 1 with products [A, B, C] gives [(A,false), (B,true), (C,false)], so
            // B is selected. If the index is past the end after the list shrinks, nothing is
            // selected and Continue does nothing.
            if (selected != null && selected.hasFreeTrial()) {
                binding?.llNoPayment?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the row's space so the layout does not jump.
                binding?.llNoPayment?.visibility = View.INVISIBLE
            }
            selectedProduct = selected
            iapProductAdapter.submitList(products)
            // An empty list, for example when no product matches infoStrings, keeps the loading
            // view showing.
            binding?.rvProducts?.visibility = if (products.isNotEmpty()) View.VISIBLE else View.GONE
            binding?.layoutLoading?.visibility = if (products.isNotEmpty()) View.GONE else View.VISIBLE
        }

        /**
         * Observe billing connection
         */
        billingConnected.asLiveData().observe(this) { connected ->
            binding?.btnContinue?.visibility = if (connected) View.VISIBLE else View.GONE
            // The toast appears on every false emission, including the initial one when billing is
            // not ready.
            if (!connected) {
                Toast.makeText(
                    this,
                    resources.getString(R.string.waiting_for_billing_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun handleContinue() {
        // With no product selected, Continue returns silently.
        val product = selectedProduct ?: return
        val bm = billingManager
        val productDetails = product.details

        // The product must still be in the manager's map and carry details before a flow can be
        // built.
        if (!bm.productMap.containsKey(product.id) || productDetails == null) {
            Timber.d("")
            return
        }


        // Setup
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)

        // "subs" is the Play Billing subscription product type; subscriptions need an offer token,
        // while in-app products skip this step.
        if (productDetails.productType == "subs") {
            paramsBuilder.setOfferToken(productDetails.offer?.offerToken ?: "")
        }

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(paramsBuilder.build()))
            .build()

        // Launch
        val billingResult = bm.mBillingClient.launchBillingFlow(this, flowParams)
        val launched = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        // Nothing more is done here: the purchase itself comes back through onPurchased.
    }

    /** Billing has fetched the products (it is connected): list them and offer Continue. */
    override fun onProductsUpdated(products: List<Product>) {
        // The connection state is refreshed from isReady whenever products arrive, which shows or
        // hides Continue.
        billingConnected.value = billingManager.isReady()
        productsFlow.value = products
    }

    /** A purchase made from this screen went through: the user is premium now. */
    override fun onPurchased(isRestore: Boolean, purchase: PurchaseInfo) {
        // Restored purchases show no dialog and leave the screen open.
        if (!isRestore) showPurchaseSuccessDialog()
    }

    override fun onDestroy() {
        // Unregistering happens before super.onDestroy.
        billingManager.purchaseListeners.remove(this)
        billingManager.productListeners.remove(this)
        super.onDestroy()
    }
}
