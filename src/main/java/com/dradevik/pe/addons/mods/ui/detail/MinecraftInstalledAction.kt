/*
 * Builds an action that hands a downloaded addon file to the Minecraft app. The file is looked up
 * from the download URL through DownloadedFiles and exposed as a FileProvider content URI. On API
 * 33 and above, the view intent is sent only when a Minecraft activity is among the resolved
 * handlers. Below that level, the file is attached to Minecraft's own launch intent instead.
 */
package com.dradevik.pe.addons.mods.ui.detail

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.FileProvider
import com.dradevik.pe.addons.mods.data.model.DownloadData
import files.DownloadedFiles

internal fun MinecraftInstalledAction(activity: DetailActivity, data: DownloadData): () -> Unit {
    return {
        val url = data.url
        val context: Context = activity
        val file = DownloadedFiles.fileForUrl(url)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setAction(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setType("file/*")
            // setDataAndType overrides the earlier setType, so the MIME type sent is
            // application/octet-stream.
            intent.setDataAndType(
                FileProvider.getUriForFile(context, "com.dradevik.pe.addons.mods.provider", file),
                "application/octet-stream"
            )
            // Open the file directly in Minecraft if it can handle it
            val list = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            val info = list.firstOrNull {
                it.activityInfo.packageName.equals("com.mojang.minecraftpe", ignoreCase = true)
            }
            val activityInfo = info?.activityInfo
            // With no matching Minecraft handler, nothing starts and no message is shown.
            if (activityInfo != null) {
                // Setting the component makes the intent explicit, so only the matched Minecraft
                // activity receives it.
                intent.setComponent(ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name))
                context.startActivity(intent)
            }
        } else {
            // This path skips the handler query and relies on the package returning a launch
            // intent; the safe calls skip every setter when it is null.
            val launchIntent = context.packageManager.getLaunchIntentForPackage("com.mojang.minecraftpe")
            launchIntent?.setAction(Intent.ACTION_VIEW)
            launchIntent?.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            launchIntent?.setType("file/*")
            val uri = FileProvider.getUriForFile(context, "com.dradevik.pe.addons.mods.provider", file)
            launchIntent?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            launchIntent?.setDataAndType(uri, "application/octet-stream")
            launchIntent?.addCategory(Intent.CATEGORY_DEFAULT)
            context.startActivity(launchIntent)
        }
    }
}
