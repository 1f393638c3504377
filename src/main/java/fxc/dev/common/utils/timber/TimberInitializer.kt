package fxc.dev.common.utils.timber

import android.content.Context
import androidx.startup.Initializer
import java.util.ArrayList

class TimberInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ji.b_2.a.d()
        ji.a_2.a()
    }

    /**
     * An empty list lets App Startup run this without waiting on another initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        ArrayList()


}
