package fxc.dev.common.premium

/** Whether the user is premium (subscribed or unlocked by code); DefaultPremiumManager is the one. */
interface PremiumManager {
    fun isPremium(): Boolean

    companion object {
        /** The process-wide premium manager, created on first use. */
        @JvmStatic
        val INSTANCE: PremiumManager
            get() = DefaultPremiumManager.lazyInstance.value
    }
}

/** A new premium manager (the DefaultPremiumManager). */
fun PremiumManager(): PremiumManager = DefaultPremiumManager()
