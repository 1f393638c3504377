// Stand-in for RxDownload4's download statuses (the library is not served): each status carries
// the task's progress at the time it was reported.
package zlc.season.rxdownload4.manager

/** Bytes written so far and the total (-1 when the server sends no length, then chunked). */
class Progress(val downloadSize: Long = 0L, val totalSize: Long = -1L, val isChunked: Boolean = false)

open class Status(val progress: Progress = Progress())

class Normal : Status()
class Pending(progress: Progress) : Status(progress)
class Started(progress: Progress) : Status(progress)
class Downloading(progress: Progress) : Status(progress)
class Paused(progress: Progress) : Status(progress)
class Completed(progress: Progress) : Status(progress)
class Failed(progress: Progress, val throwable: Throwable) : Status(progress)
class Deleted(progress: Progress) : Status(progress)
