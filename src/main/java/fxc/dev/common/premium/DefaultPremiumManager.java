package fxc.dev.common.premium;

import be.Lazy;

import kotlin.LazyKt;

import kotlinx.coroutines.flow.m_2;

import g5.a_2;

import kd.PremiumManager;

import se.KProperty;

import y2.v_2;

public final class DefaultPremiumManager implements PremiumManager {
    public static final Lazy lazyInstance = LazyKt.lazy(PremiumManager$Companion$INSTANCE$2.INSTANCE);
    /**
     * The initial value is read from isPremium once, when this manager is built.
     */
    public final m_2 premiumFlow = v_2.a(isPremium());

    public final boolean isPremium() {
        PremiumPrefs premiumPrefs = PremiumPrefs.instance;
        premiumPrefs.getClass();
        a_2 subscribedPref = PremiumPrefs.subscribedPref;
        KProperty[] properties = PremiumPrefs.properties;
        // Premium when either the subscription flag or the unlock-by-code flag is true;
        // properties[0] and properties[1] must match these two prefs in that order.
        return ((Boolean) subscribedPref.a(premiumPrefs, properties[0])).booleanValue() || ((Boolean) PremiumPrefs.unlockByCodePref.a(premiumPrefs, properties[1])).booleanValue();
    }
}
