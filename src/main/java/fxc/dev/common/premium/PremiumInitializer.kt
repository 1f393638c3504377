/*
 * Supplies the shared PremiumManager at app startup through androidx.startup, logging its premium
 * state, after Kotpref has been initialized.
 */
package fxc.dev.common.premium

import android.content.Context
import androidx.startup.Initializer
import com.chibatching.kotpref.initializer.KotprefInitializer
import timber.log.Timber

class PremiumInitializer : Initializer<PremiumManager> {

    override fun create(context: Context): PremiumManager {
        val premiumManager = PremiumManager.INSTANCE
        Timber.d("premium: %s", premiumManager.isPremium())
        return premiumManager
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(KotprefInitializer::class.java)


}
