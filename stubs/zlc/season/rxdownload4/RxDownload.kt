// Stand-in for RxDownload4's task functions (the library is not served): the file a task is
// saved to, and deleting it.
package zlc.season.rxdownload4

import java.io.File
import zlc.season.rxdownload4.storage.SimpleStorage
import zlc.season.rxdownload4.storage.Storage
import zlc.season.rxdownload4.task.Task

fun Task.file(storage: Storage = SimpleStorage): File {
    storage.load(this)
    return File(savePath, saveName)
}

fun Task.delete(storage: Storage = SimpleStorage) {
    file(storage).delete()
}
