/*
 * Stand-in for the no-internet dialog library (not served here). While its lifecycle is started
 * it follows the device's network through ConnectivityManager's network callback: it checks the
 * state on start and on every change, tells DialogProperties.listener the result, shows a
 * non-cancelable dialog (title, message, Wi-Fi / mobile data buttons opening the system settings)
 * while the device is offline and dismisses it when a connection is back. Stopped: unregistered,
 * dialog dismissed.
 */
package com.foxcode.android.common.nointernet.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dialog.DialogProperties

class NoInternetDialog(
    private val activity: Activity,
    lifecycle: Lifecycle,
    private val properties: DialogProperties,
) : DefaultLifecycleObserver {

    private val connectivityManager =
        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())
    private var dialog: AlertDialog? = null
    private var registered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainHandler.post { check() }
        }

        override fun onLost(network: Network) {
            mainHandler.post { check() }
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        registered = true
        check()
    }

    override fun onStop(owner: LifecycleOwner) {
        if (registered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            registered = false
        }
        dialog?.dismiss()
    }

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    private fun check() {
        if (!registered || activity.isFinishing) return
        val connected = isConnected()
        properties.listener?.onConnectionChecked(connected)
        if (connected) {
            dialog?.dismiss()
        } else if (dialog?.isShowing != true) {
            dialog = (dialog ?: AlertDialog.Builder(activity)
                .setTitle(properties.title)
                .setMessage(properties.message)
                .setCancelable(false)
                .setPositiveButton(properties.wifiButtonText, null)
                .setNegativeButton(properties.mobileDataButtonText, null)
                .create()).also {
                it.show()
                // the buttons open the system settings and leave the dialog up until a connection is back
                it.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { openSettings(Settings.ACTION_WIFI_SETTINGS) }
                it.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { openSettings(Settings.ACTION_DATA_ROAMING_SETTINGS) }
            }
        }
    }

    private fun openSettings(action: String) {
        runCatching { activity.startActivity(Intent(action)) }
    }
}
