package logging

import timber.log.Timber

/**
 * The app's debug log, written to Timber. A call without a message logs an empty line.
 */
object Logger {
    fun d(message: String = "") = Timber.d(message)

    fun log(message: String = "") = Timber.d(message)
}
