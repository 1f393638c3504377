package com.dradevik.pe.addons.mods

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider

/**
 * MainApplication in its host, Robolectric, started as Android starts the app's process: the
 * process is new, so the app's process-wide singletons start empty (Robolectric keeps one JVM for
 * every test), and the manifest's content providers, androidx.startup's InitializationProvider
 * with the app's initializers, run after attachBaseContext and before Application.onCreate
 * (Robolectric runs none). robolectric.properties makes it the application of every test.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        NewProcess.reset(this)
        val provider = ComponentName(this, InitializationProvider::class.java)
        InitializationProvider().attachInfo(this, packageManager.getProviderInfo(provider, PackageManager.GET_META_DATA))
        super.onCreate()
    }
}
