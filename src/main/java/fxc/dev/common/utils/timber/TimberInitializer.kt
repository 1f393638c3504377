/*
 * Plants a Timber debug tree at startup through androidx.startup. It declares no dependencies, so
 * other initializers can depend on it.
 */
package fxc.dev.common.utils.timber

import android.content.Context
import androidx.startup.Initializer
import java.util.ArrayList
import timber.log.Timber

class TimberInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Timber.plant(Timber.DebugTree())
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        ArrayList()


}
