package files

import java.io.File
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.task.Task

/** Where a download's file is kept: the file RxDownload4 saves for its URL. */
object DownloadedFiles {
    fun fileForUrl(url: String): File = Task(url).file()
}
