/*
 * Represents one downloadable list entry: it owns a download task manager for its URL, turns the
 * task's status into a button label, progress and background, and decides what a tap does. A row
 * binds through subscribe, which stores the subscription handle; action reads the current status
 * to start, stop or import; stop and cleanUp release that handle. A completed download counts as
 * installed only if a file named after the URL's last path segment exists in the app's files
 * directory. Parcelling carries only the DownloadData, so a restored item builds its own manager
 * and starts with no subscription.
 */
package com.dradevik.pe.addons.mods.utils.install

import adconfig.AppSettings
import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.DownloadData
import com.dradevik.pe.addons.mods.utils.FileSize
import fxc.dev.fox_ads.AdsManager
import java.io.File
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator
import ui.ListItem
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.Deleted
import zlc.season.rxdownload4.manager.Downloading
import zlc.season.rxdownload4.manager.Failed
import zlc.season.rxdownload4.manager.Normal
import zlc.season.rxdownload4.manager.Paused
import zlc.season.rxdownload4.manager.Pending
import zlc.season.rxdownload4.manager.Started
import zlc.season.rxdownload4.manager.Status
import zlc.season.rxdownload4.manager.manager
import zlc.season.rxdownload4.storage.SimpleStorage
import zlc.season.rxdownload4.task.Task

class ItemDownload(
    val downloadData: DownloadData
) : ListItem, Parcelable {
    // Range size is at least 5 MB
    private val taskManager = Task(downloadData.url).manager(
        3,
        downloadData.length.coerceAtLeast(5242880L),
        SimpleStorage
    )

    /**
     * Handle returned by the latest subscribe call; null until subscribe runs, and dispose skips
     * it then.
     */
    private var tag: Any? = null

    internal fun isDownloaded(context: Context, url: String): Boolean {
        // The paths are compared as File objects, so the task's target directory must be exactly
        // context.filesDir.
        val inFilesDir: Boolean = Task(url).file().parentFile == context.filesDir
        return inFilesDir && isExistFile(context, url)
    }

    private fun isExistFile(context: Context, url: String): Boolean {
        // For "mods/pack.mcaddon" this gives "pack.mcaddon"; a URL with no slash uses the whole
        // string, since lastIndexOf returns -1.
        val fileName: String = url.substring(url.lastIndexOf('/') + 1)
        return File(context.filesDir, fileName).exists()
    }

    internal fun setBackground(context: Context, relativeLayout: RelativeLayout, downloaded: Boolean) {
        when (downloaded) {
            true -> relativeLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_installed)
            else -> relativeLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_install)
        }
    }

    /**
     * Any status type not listed falls to else and shows an empty label.
     */
    internal fun stateStr(status: Status): String {
        // Button label. Normal and Deleted show the size because the next tap starts the download
        // again.
        return when (status) {
            is Normal -> {
                "${FileSize.toMb(downloadData.length)}MB"
            }
            is Pending, is Paused -> {
                "Continue"
            }
            is Started, is Downloading -> {
                "Pause"
            }
            is Failed -> {
                "Retry"
            }
            is Completed -> {
                "Installed"
            }
            is Deleted -> {
                val fl = FileSize.toMb(downloadData.length)
                "${fl}MB"
            }
            else -> ""
        }
    }

    /**
     * Chooses the tap's effect from the task's status at the moment of the tap, not from the label
     * currently shown.
     */
    fun action(activity: FragmentActivity, onImport: () -> Unit) {
        val taskState: Status = taskManager.currentStatus()
        when (taskState) {
            is Normal -> {
                // When ads may show, the download starts only from the ad's second callback. An
                // activity that is not an AppCompatActivity starts nothing.
                if (AppSettings.showAds) {
                    (activity as? AppCompatActivity)?.let {
                        // AdsManager.instance must already be set, or the non-null assertion
                        // throws; the first callback is left empty.
                        AdsManager.instance!!.interstitialAdUtils.showAd(it, { }, {
                            this.taskManager.start()
                        })
                    }
                } else {
                    taskManager.start()
                }
            }
            is Pending -> {
                // Pending, Started and Downloading all go through stop, which also runs dispose on
                // the subscribe handle.
                stop()
            }
            is Started -> {
                stop()
            }
            is Downloading -> {
                stop()
            }
            is Failed -> {
                // Failed, Paused and Deleted all resume or restart the same task.
                taskManager.start()
            }
            is Paused -> {
                taskManager.start()
            }
            is Deleted -> {
                taskManager.start()
            }
            else -> {
                // Completed has no branch of its own and lands here: a file still present imports,
                // otherwise the download starts over.
                val url = downloadData.url
                val downloadFlag = isDownloaded(activity, url)
                if (downloadFlag) {
                    onImport()
                } else {
                    taskManager.start()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun subscribe(
        progress: ProgressBar,
        title: TextView,
        textDefault: String,
        context: Context,
        background: RelativeLayout,
        onSuccess: () -> Unit
    ) {
        // The default text shows until the first status arrives.
        title.setText(textDefault)
        // Each status update refreshes label, progress and, on completion, the background.
        tag = taskManager.subscribe { status: Status ->
            val text = stateStr(status = status)
            title.setText(text)
            progress.visibility = View.VISIBLE
            val downloadProgress = status.progress
            var percent: Double
            // A chunked transfer, or an unknown or zero total size, shows 0% rather than dividing
            // by an unknown size.
            if (downloadProgress.isChunked || downloadProgress.totalSize <= 0L) {
                percent = 0.0
            } else {
                // The values pass through strings so BigDecimal gets the printed decimal values;
                // for 1,500,000 of 6,000,000 bytes this is 150,000,000 / 6,000,000 = 25.00.
                val downloadedTimes100 = BigDecimal((downloadProgress.downloadSize * 100.0).toString())
                percent = downloadedTimes100.divide(BigDecimal((downloadProgress.totalSize * 1.0).toString()),
                    2, BigDecimal.ROUND_HALF_UP).toDouble()
            }
            // toInt truncates, so 33.33 shows as 33.
            progress.setProgress(percent.toInt())

            if (status is Completed) {
                // Completion alone is not trusted; the file is checked on disk before the row is
                // marked installed.
                val downloadFlag = isDownloaded(context, downloadData.url)
                if (downloadFlag) {
                    setBackground(context, background, true)
                    progress.visibility = View.GONE
                    title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    onSuccess()
                } else {
                    // The file is missing, so the row returns to its not-installed look.
                    title.setText(textDefault)
                    setBackground(context, background, false)
                    progress.visibility = View.GONE
                }
            }
        }
    }

    private fun stop() {
        // Stopping first and then disposing means this row gets no further status updates from
        // this subscription.
        taskManager.stop()
        dispose()
    }

    private fun dispose() {
        if (tag != null) {
            taskManager.dispose(tag!!)
        }
    }

    /**
     * Every pair of items reports equal contents, so only identity decides whether a row changes.
     */
    override fun areContentsTheSame(other: ListItem): Boolean {
        return true
    }

    override fun areItemsTheSame(other: ListItem): Boolean {
        // Identity is used here, while equals compares downloadData.
        return this === other
    }

    override fun getChangePayload(other: ListItem): Any? = null

    override fun cleanUp() {
        dispose()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun typeConflict(): String? = null

    override fun viewType(): Int = 0

    /**
     * Only downloadData is written; CREATOR rebuilds the item from it alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        downloadData.writeToParcel(parcel, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ItemDownload

        if (downloadData != other.downloadData) return false

        return true
    }

    override fun hashCode(): Int {
        return downloadData.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemDownload> {
            override fun createFromParcel(parcel: Parcel) = ItemDownload(parcelableCreator<DownloadData>().createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<ItemDownload>(size)
        }
    }
}
