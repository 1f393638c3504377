// Stand-in for RxDownload4's task manager (the library is not served). One manager per task URL
// (Task.manager() hands back the same one), so every row and click of that URL shares it.
// start() fetches the URL with OkHttp in one plain GET (no ranges, no resume, no notification) into
// "<file>.download" and renames it to the task's file when complete; statuses Started ->
// Downloading (progress) -> Completed, or Failed, or Paused after stop(), are handed to the
// subscribers on the main thread. The builder's concurrency and range size are accepted, unused.
package zlc.season.rxdownload4.manager

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.storage.SimpleStorage
import zlc.season.rxdownload4.storage.Storage
import zlc.season.rxdownload4.task.Task

private val managers = mutableMapOf<String, TaskManager>()
private val client = OkHttpClient()

@Suppress("UNUSED_PARAMETER")
fun Task.manager(maxConCurrency: Int = 3, rangeSize: Long = 5242880L, storage: Storage = SimpleStorage): TaskManager =
    synchronized(managers) { managers.getOrPut(url) { TaskManager(this, storage) } }

class TaskManager internal constructor(private val task: Task, private val storage: Storage) {
    private val main = Handler(Looper.getMainLooper())
    private val subscribers = LinkedHashMap<Any, (Status) -> Unit>()
    @Volatile private var status: Status = Normal()
    private var call: Call? = null

    fun currentStatus(): Status = status

    /** On the main thread: adds a subscriber, called there from the next status on; returns its tag. */
    fun subscribe(function: (Status) -> Unit): Any = Any().also { subscribers[it] = function }

    /** On the main thread: removes the subscriber of tag. */
    fun dispose(tag: Any) {
        subscribers.remove(tag)
    }

    @Synchronized
    fun start() {
        if (status is Started || status is Downloading) return
        val target = task.file(storage)
        val call = client.newCall(Request.Builder().url(task.url).build())
        this.call = call
        report(Started(status.progress))
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = fail(call, e)

            override fun onResponse(call: Call, response: Response) = try {
                response.use { download(call, it, target) }
            } catch (e: IOException) {
                fail(call, e)
            }
        })
    }

    @Synchronized
    fun stop() {
        val call = call ?: return
        this.call = null
        call.cancel()
        report(Paused(status.progress))
    }

    private fun download(call: Call, response: Response, target: File) {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${task.url}")
        val body = response.body!!
        val total = body.contentLength()
        val part = File(target.path + ".download")
        var done = 0L
        var reported = 0L
        part.outputStream().use { out ->
            body.byteStream().use { input ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    done += n
                    if (System.currentTimeMillis() - reported >= 100) {
                        reported = System.currentTimeMillis()
                        reportFor(call, Downloading(Progress(done, total, total < 0)))
                    }
                }
            }
        }
        if (!part.renameTo(target)) throw IOException("cannot write $target")
        reportFor(call, Completed(Progress(done, if (total < 0) done else total)))
    }

    private fun fail(call: Call, e: IOException) = reportFor(call, Failed(status.progress, e))

    /** Reports a status of call unless that call was stopped meanwhile. */
    @Synchronized
    private fun reportFor(call: Call, next: Status) {
        if (this.call !== call) return
        if (next !is Downloading) this.call = null
        report(next)
    }

    private fun report(next: Status) {
        status = next
        main.post { subscribers.values.toList().forEach { it(next) } }
    }
}
