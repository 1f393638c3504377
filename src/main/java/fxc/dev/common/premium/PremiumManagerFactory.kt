/*
 * Function object whose each invoke builds a new PremiumManager; INSTANCE shares one factory.
 */
package fxc.dev.common.premium

internal class PremiumManagerFactory : () -> PremiumManager {
    override fun invoke(): PremiumManager = PremiumManager()


    companion object {
        val INSTANCE = PremiumManagerFactory()
    }
}
