package logging

import timber.log.Timber

/**
 * The app's debug log, written to Timber. The first commit's calls carry no message (their texts
 * are not in the tree), so a call without one logs an empty line.
 */
object Logger {
    fun d(message: String = "") = Timber.d(message)

    fun log(message: String = "") = Timber.d(message)
}
