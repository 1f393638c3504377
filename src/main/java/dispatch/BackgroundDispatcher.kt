package dispatch

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** One background thread for work that must not run on the main thread, in submission order. */
class BackgroundDispatcher private constructor() : Executor {
    private val thread = Executors.newSingleThreadExecutor { r -> Thread(r, "background").apply { isDaemon = true } }

    override fun execute(command: Runnable) = thread.execute(command)

    companion object {
        val instance = BackgroundDispatcher()
    }
}
