package com.dradevik.pe.addons.mods.extensions

import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.dradevik.pe.addons.mods.R

fun ContextWrapper.openWebPage(url: String, noActivityFound: () -> Unit = OpenWebPageCallback) {
    try {
        // Falls back to http:// when the address carries no scheme
        val uri = Uri.parse(if (!url.startsWith("http://") && !url.startsWith("https://")) "http://$url" else url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The intent is started only when some installed app can handle it; otherwise nothing is
        // opened.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    } catch (e: Exception) {
    }
}

fun FragmentActivity.showErrorToast(message: String) {
    try {
        val toast = Toast(this)
        val toastView = LayoutInflater.from(this).inflate(R.layout.toast_error_layout, null, false)
        // The message goes into the layout's view with id android.R.id.message.
        toastView.findViewById<TextView>(android.R.id.message).text = message
        val btnClose = toastView.findViewById<ImageButton>(R.id.btn_close)
        // The toast sits 200 px above the bottom edge.
        toast.setGravity(android.view.Gravity.BOTTOM, 0, 200)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastView
        toast.show()
    } catch (th: Throwable) {
        // A failure while building or showing the toast is printed and dropped, so the caller
        // never sees it.
        th.printStackTrace()
    }
}
