// Stand-in for RxDownload4's SimpleStorage (the library is not served): a task's file is kept in
// the application's files directory under the last segment of its URL.
package zlc.season.rxdownload4.storage

import android.app.ActivityThread
import zlc.season.rxdownload4.task.Task

object SimpleStorage : Storage {
    override fun load(task: Task) {
        if (task.saveName.isEmpty()) task.saveName = task.url.substringAfterLast('/')
        if (task.savePath.isEmpty()) task.savePath = ActivityThread.currentApplication().filesDir.path
    }
}
