/*
 * Builds an action that shows a rewarded ad and continues with the item only when the reward
 * callback ran first. The local earned flag is shared by the callbacks of one invocation, so each
 * run starts unearned. The third callback shows a custom bottom toast with the load_ad_failed
 * text.
 */
package com.dradevik.pe.addons.mods.ui.detail

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import fxc.dev.fox_ads.AdsManager
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.DownloadData

internal fun RewardAdsAction(
    activity: DetailActivity,
    data: DownloadData
): () -> Unit {
    return {
        // Set only by the fourth callback; read by the second.
        var earned = false
        // The !! throws NullPointerException if AdsManager.instance is still null.
        val rewardedAdUtils = AdsManager.instance!!.rewardedAdUtils
        rewardedAdUtils.showRewardedAd(
            activity,
            {},
            {
                // Continue only once the reward was earned
                if (earned) {
                    activity.continueWithItem(data)
                }
            },
            {
                val context: Context = activity
                try {
                    val toast = Toast(context)
                    val view: View = LayoutInflater.from(context)
                        .inflate(R.layout.toast_error_layout, null, false)
                    view.findViewById<TextView>(android.R.id.message)
                        .setText(context.getString(R.string.load_ad_failed))
                    val button = view.findViewById<ImageButton>(R.id.btn_close)
                    // The toast is centred horizontally, 200 pixels up from the bottom edge.
                    toast.setGravity(Gravity.BOTTOM, 0, 200)
                    toast.setDuration(Toast.LENGTH_SHORT)
                    toast.setView(view)
                    toast.show()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            },
            { earned = true }
        )
    }
}
