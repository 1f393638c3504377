package listener

/** Told when the billing connection is set up (or failed to). */
interface BillingSetupListener {
    fun onBillingSetup(isSuccess: Boolean, responseCode: Int) {}
}
