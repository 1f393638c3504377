/*
 * Replacement for a part of the RemoteKonfig library (not served here): a property backed by a
 * remote config key. Registering it puts its default into RemoteKonfig's defaults; reading it
 * gives the active remote value, or that default while none was fetched.
 */
package remoteconfig

import com.chibatching.remotekonfig.RemoteKonfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.reflect.KProperty

class PropertyDelegate<T : Any>(private val key: String, private val default: T) {

    @Suppress("UNCHECKED_CAST")
    @JvmName("register")
    operator fun provideDelegate(thisRef: ConfigHolder, property: KProperty<*>): PropertyDelegate<T> {
        RemoteKonfig.a[key] = default
        return this
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: ConfigHolder, property: KProperty<*>): T {
        val config = FirebaseRemoteConfig.getInstance()
        return when (default) {
            is Boolean -> config.getBoolean(key)
            is Long -> config.getLong(key)
            is Int -> config.getLong(key).toInt()
            is Double -> config.getDouble(key)
            else -> config.getString(key)
        } as T
    }
}
