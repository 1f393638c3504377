// Stand-in for RxDownload4's Task (the library is not served): one download, named by its URL.
// saveName and savePath stay empty until a Storage fills them in.
package zlc.season.rxdownload4.task

open class Task(val url: String, var saveName: String = "", var savePath: String = "")
