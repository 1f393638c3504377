// Stand-in for RxDownload4's Storage (the library is not served): where a task's file is kept.
package zlc.season.rxdownload4.storage

import zlc.season.rxdownload4.task.Task

interface Storage {
    /** Fills in the task's saveName and savePath. */
    fun load(task: Task)
}
