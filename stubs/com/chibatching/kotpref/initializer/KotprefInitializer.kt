/*
 * Stand-in for kotpref's initializer artifact (not served here; kotpref itself is the real
 * library): an androidx.startup initializer that gives Kotpref the application context.
 */
package com.chibatching.kotpref.initializer

import android.content.Context
import androidx.startup.Initializer
import com.chibatching.kotpref.Kotpref

class KotprefInitializer : Initializer<Kotpref> {
    override fun create(context: Context): Kotpref {
        Kotpref.init(context)
        return Kotpref
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
