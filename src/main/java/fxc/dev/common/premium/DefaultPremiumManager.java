/*
 * Reports premium status from stored prefs, which count as premium if either flag is set, and
 * exposes it as a state flow seeded when the manager is built.
 */
package fxc.dev.common.premium;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DefaultPremiumManager implements PremiumManager {
    public static final Lazy<PremiumManager> lazyInstance = LazyKt.lazy(PremiumManagerFactory.Companion.getINSTANCE());
    /**
     * Seeded by calling isPremium() during field initialization, so PremiumPrefs.instance must
     * already exist when a manager is constructed.
     */
    public final MutableStateFlow<Boolean> premiumFlow = StateFlowKt.MutableStateFlow(isPremium());

    public final boolean isPremium() {
        PremiumPrefs premiumPrefs = PremiumPrefs.instance;
        // Throws NullPointerException here if PremiumPrefs.instance is null, before either flag is
        // read.
        premiumPrefs.getClass();
        // Premium when either the subscription flag or the unlock-by-code flag is true.
        return premiumPrefs.isSubscribed() || premiumPrefs.isUnlockByCode();
    }
}
